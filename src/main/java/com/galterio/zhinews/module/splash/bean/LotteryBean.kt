/*
 * Packs three strings into a Parcel and rebuilds them in the same order through CREATOR. Only
 * linkUrl must be non-null.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

//"linkUrl": "",
//"secret": "",
//"articleReaded": ""
data class LotteryBean(
    val articleReaded: String?,
    val secret: String?,
    val linkUrl: String
): Parcelable {
    /**
     * Reads the values in declaration order: articleReaded, secret, then linkUrl. The assertion on
     * the third read throws if that slot holds null, so any writer must put a non-null linkUrl
     * last, as writeToParcel does.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleReaded)
        parcel.writeString(secret)
        parcel.writeString(linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LotteryBean> {
        override fun createFromParcel(parcel: Parcel): LotteryBean {
            return LotteryBean(parcel)
        }

        override fun newArray(size: Int): Array<LotteryBean?> {
            return arrayOfNulls(size)
        }
    }
}
