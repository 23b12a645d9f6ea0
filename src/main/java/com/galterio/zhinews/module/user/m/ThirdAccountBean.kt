/*
 * Packs account number, nickname, icon, platform and a sex code into a Parcel and rebuilds them.
 * The four strings and then the int are written and read in the same order, so changing one side
 * without the other would put values in the wrong fields.
 */
package com.galterio.zhinews.module.user.m

import android.os.Parcel
import android.os.Parcelable

/**
 * 第三方登录账户信息
 */
data class ThirdAccountBean
    (
    val accountNumber: String?,
    val nickName: String?,
    val userIcon: String?,
    val loginPlatform: String?,
    val sex: Int = -1 //默认-1标注未设置
        ) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNumber)
        dest.writeString(nickName)
        dest.writeString(userIcon)
        dest.writeString(loginPlatform)
        dest.writeInt(sex)
    }
    companion object CREATOR : Parcelable.Creator<ThirdAccountBean> {
        override fun createFromParcel(parcel: Parcel): ThirdAccountBean {
            val accountNumber = parcel.readString()
            val nickName = parcel.readString()
            val userIcon = parcel.readString()
            val loginPlatform = parcel.readString()
            // Read as a plain int, so the -1 "not set" marker and any other code survive a round
            // trip unchanged.
            val sex = parcel.readInt()
            return ThirdAccountBean(accountNumber, nickName, userIcon, loginPlatform, sex)
        }

        override fun newArray(size: Int): Array<ThirdAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
