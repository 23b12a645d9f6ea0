/*
 * Moves an id, three Long timestamps and an optional download link through a Parcel as five
 * entries in a fixed order.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class AndroidBean(
    var id: Int,
    var startTime: Long,
    var endTime: Long,
    /* 更新时间 */
    val updateTime: Long,
    val downloadLink: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The order int, long, long, long, string must match createFromParcel exactly, because Parcel
     * entries carry no names; swapping two longs would silently exchange their values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeLong(updateTime)
        dest.writeString(downloadLink)
    }

    companion object CREATOR : Parcelable.Creator<AndroidBean> {
        override fun createFromParcel(parcel: Parcel): AndroidBean {
            return AndroidBean(
                id = parcel.readInt(),
                startTime = parcel.readLong(),
                endTime = parcel.readLong(),
                updateTime = parcel.readLong(),
                downloadLink = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out AndroidBean?> {
            return arrayOfNulls(size)
        }
    }
}
