/*
 * Wraps one optional String so it can pass through a Parcel as a single string entry.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Describe: 目录列表属性
 */
data class CatalogListBean(
    /* 刷新类型 */
    val refreshValue: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, and readString in createFromParcel returns it as null, so an
        // absent value survives the round trip.
        dest.writeString(refreshValue)
    }

    companion object CREATOR : Parcelable.Creator<CatalogListBean> {
        override fun createFromParcel(parcel: Parcel): CatalogListBean {
            return CatalogListBean(
                refreshValue = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out CatalogListBean?> {
            return arrayOfNulls(size)
        }
    }
}
