/*
 * Parcels a flag and an id, both nullable strings, and reads them back in the order they are
 * written.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class FollowInfoBean(
    var flag: String?,
    val id: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flag)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowInfoBean> {
        override fun createFromParcel(parcel: Parcel): FollowInfoBean {
            return FollowInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<FollowInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
