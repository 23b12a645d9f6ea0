/*
 * Carries one non-null String through a Parcel, writing it and reading it back as a single string
 * entry.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class AdvertisementInfoBean(
    /* 刷新类型 */
    val refreshValue: String
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(refreshValue)
    }

    companion object CREATOR : Parcelable.Creator<AdvertisementInfoBean> {
        override fun createFromParcel(parcel: Parcel): AdvertisementInfoBean {
            // readString may return null, and the !! would then throw NullPointerException, so the
            // parcel must hold a non-null string here.
            return AdvertisementInfoBean(
                refreshValue = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out AdvertisementInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
