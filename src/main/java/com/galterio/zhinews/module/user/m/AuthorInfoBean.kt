/*
 * Holds an author's profile fields plus an access token and makes them Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the seven strings in the same order, since a Parcel is
 * read back by position.
 */
package com.galterio.zhinews.module.user.m

import android.os.Parcel
import android.os.Parcelable

data class AuthorInfoBean(val avatarURL: String?,val nickname: String?,

                          val icon: String? ,

                          val levelName: String?,

                          val authorId: String?,

                          val levelDescription: String?,

                          val accessToken: String

                          ):Parcelable{
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatarURL)
        dest.writeString(nickname)
        dest.writeString(icon)
        dest.writeString(levelName)
        dest.writeString(authorId)
        dest.writeString(levelDescription)
        dest.writeString(accessToken)
    }
    companion object CREATOR : Parcelable.Creator<AuthorInfoBean> {
        override fun createFromParcel(parcel: Parcel): AuthorInfoBean {
            val avatarURL = parcel.readString()
            val nickname = parcel.readString()
            val icon = parcel.readString()
            val levelName = parcel.readString()
            val authorId = parcel.readString()
            val levelDescription = parcel.readString()
            // accessToken is non-null in the constructor, so a null read back from the parcel
            // becomes an empty string, while the other six fields keep null.
            val accessToken = parcel.readString() ?: ""
            return AuthorInfoBean(avatarURL, nickname, icon, levelName, authorId, levelDescription, accessToken)
        }

        override fun newArray(size: Int): Array<AuthorInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
