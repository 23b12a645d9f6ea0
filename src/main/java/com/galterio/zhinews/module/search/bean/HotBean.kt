/*
 * Holds one search keyword and its count, and turns them into an Android Parcel and back, so the
 * read order must match the write order.
 */
package com.galterio.zhinews.module.search.bean

import android.os.Parcel
import android.os.Parcelable

data class HotBean(
    val count: Int,
    val keyword: String?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: count first, then the keyword,
     * which may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(keyword)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotBean> {
        override fun createFromParcel(parcel: Parcel): HotBean {
            return HotBean(parcel)
        }

        override fun newArray(size: Int): Array<HotBean?> {
            return arrayOfNulls(size)
        }
    }
}
