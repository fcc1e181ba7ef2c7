/*
 * Describes a menu entry with an icon name, title and temperature, plus a flag and temperature
 * bounds that default to true and 0, and flattens it into a Parcel field by field.
 */
package com.wm.shaokao.bean

import android.os.Parcel
import android.os.Parcelable

data class Menu(var iconName: String, var title: String, var temper: Int, var model: Boolean = true, var minTemper: Int = 0, var maxTemper: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconName)
        parcel.writeString(title)
        parcel.writeInt(temper)
        // The flag travels as an int: true is written as 1, and reading treats any nonzero value
        // as true.
        parcel.writeInt(if (model) 1 else 0)
        parcel.writeInt(minTemper)
        parcel.writeInt(maxTemper)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        /**
         * Reads must follow the write order exactly, because a change to only one side shifts
         * every later field; the !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
