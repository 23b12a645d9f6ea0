/*
 * Parcels a format entry as four nullable strings followed by a Long length, and reads them back
 * in that same order.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class FormatBean(
    val title: String? = null,
    var url: String? = null,
    val relativeUrl: String? = null,
    var duration: String? = null,
    val programLength: Long = 0,
) : Parcelable {
    /**
     * The Long must be read last with readLong to match writeLong. Otherwise every later value in
     * the same Parcel would be misread, such as the next format in an audio item's list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(relativeUrl)
        parcel.writeString(duration)
        parcel.writeLong(programLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormatBean> {
        override fun createFromParcel(parcel: Parcel): FormatBean {
            return FormatBean(parcel)
        }

        override fun newArray(size: Int): Array<FormatBean?> {
            return arrayOfNulls(size)
        }
    }
}
