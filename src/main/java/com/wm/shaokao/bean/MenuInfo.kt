/*
 * Parcels a list of Menu entries as a count followed by each entry's fields, reusing Menu's own
 * write and read methods for every element.
 */
package com.wm.shaokao.bean

import android.os.Parcel
import android.os.Parcelable

data class MenuInfo(var menuList: MutableList<Menu>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count tells createFromParcel how many Menu records follow; for two menus the parcel
        // holds 2, then two six-field blocks.
        parcel.writeInt(menuList.size)
        menuList.forEach {
            it.writeToParcel(parcel,0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuInfo> {
        override fun createFromParcel(parcel: Parcel): MenuInfo {
            val size = parcel.readInt()
            val menuList = mutableListOf<Menu>()
            for (i in 0 until size){
                // Each call consumes exactly one Menu's fields, leaving the parcel positioned at
                // the next one.
                menuList.add(Menu.createFromParcel(parcel))
            }
            return MenuInfo(menuList)
        }

        override fun newArray(size: Int): Array<MenuInfo?> {
            return arrayOfNulls(size)
        }
    }
}
