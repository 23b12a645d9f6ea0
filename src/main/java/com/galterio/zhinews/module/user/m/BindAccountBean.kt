/*
 * Carries a platform, openid and nickname as a Parcelable; writeToParcel and createFromParcel must
 * keep the same field order because a Parcel is read by position.
 */
package com.galterio.zhinews.module.user.m

import android.os.Parcel
import android.os.Parcelable

data class BindAccountBean(
        val platform: String?,
        val openid: String?,
    val nickname: String
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(platform)
        dest.writeString(openid)
        dest.writeString(nickname)
    }
    companion object CREATOR : Parcelable.Creator<BindAccountBean> {
        override fun createFromParcel(parcel: Parcel): BindAccountBean {
            val platform = parcel.readString()
            val openid = parcel.readString()
            // nickname is non-null, so a null read from the parcel falls back to an empty string.
            val nickname = parcel.readString() ?: ""
            return BindAccountBean(platform, openid, nickname)
        }

        override fun newArray(size: Int): Array<BindAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
