/*
 * Holds one author attribute record and makes it Parcelable so it can be passed through a Parcel.
 * writeToParcel writes the twelve fields in constructor order, and Creator.createFromParcel reads
 * them back in that same order. The two must stay in lockstep, because a Parcel carries no field
 * names and any reordered, added or dropped field shifts every later read.
 */
package com.galterio.zhinews.module.author.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthorAttributeBean(
        val userAttributeId: String?,
        val userId: String?,
        val communityId: String?,
        val attributeCode: String?,
        val attributeDesc: String?,
        val attributeValue: String?,
        val createTime: Long,
        val updateTime: Long,
        val creater: String?,
        val updater: String?,
        val checkFlag: Boolean,
        val attributeValueName: String?
) : Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userAttributeId)
        dest.writeString(userId)
        dest.writeString(communityId)
        dest.writeString(attributeCode)
        dest.writeString(attributeDesc)
        dest.writeString(attributeValue)
        dest.writeLong(createTime)
        dest.writeLong(updateTime)
        dest.writeString(creater)
        dest.writeString(updater)
        // The Boolean goes out as an Int, 1 for true and 0 for false; createFromParcel maps any
        // non-zero value back to true.
        dest.writeInt(if (checkFlag) 1 else 0)
        dest.writeString(attributeValueName)
    }

    class Creator : Parcelable.Creator<AuthorAttributeBean> {
        override fun createFromParcel(parcel: Parcel): AuthorAttributeBean {
            // Arguments are read positionally, exactly mirroring the write sequence: six Strings,
            // two Longs, four Strings with an Int in the third-to-last slot.
            return AuthorAttributeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AuthorAttributeBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorAttributeBean> = Creator()
    }
}
