/*
 * Parcelable holder for one nullable string. It is written and read as a single Parcel string, so
 * a null value stays null after unparceling.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class UserConfigBean(
    /* 0：不可编辑用户信息；1：可编辑 */
    val update: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(update)
    }

    companion object CREATOR : Parcelable.Creator<UserConfigBean> {
        override fun createFromParcel(parcel: Parcel): UserConfigBean {
            return UserConfigBean(update = parcel.readString())
        }

        override fun newArray(size: Int): Array<out UserConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
