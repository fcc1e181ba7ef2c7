/*
 * Holds one probe's state: address, index, name, current temperature and timer, target values and
 * limits, and start, connection and alarm values. It is passed between components as a Parcelable,
 * with thirteen fields written in constructor order and booleans stored as 1 or 0 ints. Only index
 * has no default, so callers must always supply it.
 */
package com.wm.shaokao.bean

import android.os.Parcel
import android.os.Parcelable

//探针信息
data class ProbeInfo(
    var mac: String = "",
    val index: Int,
    var name: String = "",
    var temper: Double = 0.0,
    var timer: Long = 0,
    var settingTemper: Int = 0,
    var settingTimer: Long = 0,
    var model: Boolean = true,
    var maxSettingTemper: Int = 0,
    var minSettingTemper: Int = 0,
    var isStart: Boolean = false,
    var isConnect: Boolean = false,
    var alarmTemper: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mac)
        parcel.writeInt(index)
        parcel.writeString(name)
        parcel.writeDouble(temper)
        parcel.writeLong(timer)
        parcel.writeInt(settingTemper)
        parcel.writeLong(settingTimer)
        parcel.writeInt(if (model) 1 else 0)
        // Max is written before min here, matching the constructor order, whereas Menu writes min
        // first.
        parcel.writeInt(maxSettingTemper)
        parcel.writeInt(minSettingTemper)
        parcel.writeInt(if (isStart) 1 else 0)
        parcel.writeInt(if (isConnect) 1 else 0)
        parcel.writeInt(alarmTemper)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProbeInfo> {
        /**
         * Arguments are positional, so each read must stay aligned with both the write order and
         * the constructor parameter order; mac and name throw via !! if read back null.
         */
        override fun createFromParcel(parcel: Parcel): ProbeInfo {
            return ProbeInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ProbeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
