/*
 * Wraps a mutable list of nullable strings so it can be passed between Android components as a
 * Parcelable, written and read back as one string list.
 */
package com.wm.shaokao.bean

import android.os.Parcel
import android.os.Parcelable

data class MacList(var mutableList: MutableList<String?>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(mutableList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MacList> {
        override fun createFromParcel(parcel: Parcel): MacList {
            // The !! throws if the parcel holds a null list at this position.
            return MacList(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<MacList?> {
            return arrayOfNulls(size)
        }
    }
}
