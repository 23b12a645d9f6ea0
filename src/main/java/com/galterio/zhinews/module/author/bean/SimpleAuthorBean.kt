/*
 * Holds an author's id, name and icon string and moves them through an Android Parcel. The three
 * strings are written and read in one fixed order, and a null string passes through as null.
 */
package com.galterio.zhinews.module.author.bean

import android.os.Parcel
import android.os.Parcelable

class SimpleAuthorBean(val userId: String?, val userName: String?,
                       val userIcon: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userIcon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleAuthorBean> = object : Parcelable.Creator<SimpleAuthorBean> {
            // The read order must match writeToParcel: id, then name, then icon.
            override fun createFromParcel(parcel: Parcel): SimpleAuthorBean {
                val userId = parcel.readString()
                val userName = parcel.readString()
                val userIcon = parcel.readString()

                return SimpleAuthorBean(userId, userName, userIcon)
            }

            override fun newArray(size: Int): Array<SimpleAuthorBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
