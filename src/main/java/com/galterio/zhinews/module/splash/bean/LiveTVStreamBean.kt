/*
 * Moves two nullable strings through a Parcel. writeToParcel and the Parcel constructor must use
 * the same field order, and CREATOR builds instances through that constructor.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class LiveTVStreamBean(
    val liveUrl: String?,
    val comment: String?
) : Parcelable {
    /**
     * Reads liveUrl and then comment. Both values are plain strings, so reading them in the other
     * order would swap them without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveUrl)
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveTVStreamBean> {
        override fun createFromParcel(parcel: Parcel): LiveTVStreamBean {
            return LiveTVStreamBean(parcel)
        }

        override fun newArray(size: Int): Array<LiveTVStreamBean?> {
            return arrayOfNulls(size)
        }
    }
}
