/*
 * Holds one reservation flag (1 reserved, 0 not) and makes it Parcelable by hand. writeToParcel
 * writes the single int and the Parcel constructor reads it back, so both sides must keep the same
 * order if fields are added.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class SubscribeInfoBean(
    /* 1：已预约；0：未预约 */
    var flag: Int = 0,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscribeInfoBean> {
        override fun createFromParcel(parcel: Parcel): SubscribeInfoBean {
            return SubscribeInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<SubscribeInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
