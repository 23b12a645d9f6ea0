/*
 * Wraps an optional LiveTVStreamBean for Parcel transport, writing a leading 0 or 1 flag to record
 * whether it is present.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class CommonConfigBean(
    val liveTVStream: LiveTVStreamBean?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (liveTVStream == null) 0 else 1)
        // The nested bean writes its own fields into this parcel, so its CREATOR must consume
        // exactly those entries before anything written after this bean is read.
        liveTVStream?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommonConfigBean> {
        override fun createFromParcel(parcel: Parcel): CommonConfigBean {
            return CommonConfigBean(
                liveTVStream = parcel.readInt().takeIf { it != 0 }?.let { LiveTVStreamBean.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<out CommonConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
