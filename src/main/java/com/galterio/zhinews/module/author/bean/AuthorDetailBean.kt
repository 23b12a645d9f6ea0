/*
 * Holds an author's profile and counters as one immutable record, except for the mutable follow
 * flag, and lets Android pass it between components through a Parcel. The secondary constructor
 * rebuilds an instance by reading values in exactly the order writeToParcel wrote them, and
 * CREATOR is the entry point the framework calls to do that. The two sides share no state; the
 * byte order of the Parcel is their only contract. Any field added, removed or reordered must
 * change both sides at the same position, or every later value is read from the wrong offset.
 */
package com.galterio.zhinews.module.author.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *Description 作者详情bean
 */
data class AuthorDetailBean(
    val userId: String?,
    val userAccount: String?,
    val userNickName: String?,
    val userName: String?,
    val userImage: String?,
    val mobile: String?,
    val authorIconUrl: String?,
    val description: String?,
    val businessRecommend: Int,
    val recommendStartTime: String?,
    val recommendEndTime: String?,
    val recommendSort: String?,
    val fansNumber: Int,
    val attentionNumber: Int,
    val dynamicNumber: Int,
    val backgroundImageUrl: String?,
    val tenantId: String?,
    var hasAttention: Boolean?,
    val readNumber: Int,
    val communityUserAttributeDtoList: List<AuthorAttributeBean?>?,
    val personHomePageUrl: String?,
    val userType: Int,
    val userShareUrl: String?,
    val relationId: String?,
    val relationStatus: Int,
    val commentCount: Int,
    val praiseCount: Int,
    val hitCount: Int,
    val updateTime: Long?,
    val authorType: String?,
    val serviceArea: String?,
    val serviceType: String?,
    val typeCode: String?,
    val accountIntroduction: String?,
    val shenzhenFlag: String?,
    val messageUserId: String?,
    val type: String?,
    val businessId: String?,
    val icon: String?,
    val levelName: String?,
    val levelDescription: String?, //荣誉标识描述
    val usericon: String?
) : Parcelable {
    /**
     * Reads positionally, so each argument must match the type and index of the write in
     * writeToParcel. Nullable non-String fields first read an int presence marker: 0 means null
     * and consumes nothing more. Any other value means the real value follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // Expects the size, then a 0/1 marker before each element, which is the layout the
            // manual loop in writeToParcel produces. Null elements inside the list therefore come
            // back as null.
            parcel.createTypedArrayList(AuthorAttributeBean.CREATOR)
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Flags are passed on to nested AuthorAttributeBean writes and otherwise unused. Strings need
     * no marker because writeString and readString already carry null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(userAccount)
        parcel.writeString(userNickName)
        parcel.writeString(userName)
        parcel.writeString(userImage)
        parcel.writeString(mobile)
        parcel.writeString(authorIconUrl)
        parcel.writeString(description)
        parcel.writeInt(businessRecommend)
        parcel.writeString(recommendStartTime)
        parcel.writeString(recommendEndTime)
        parcel.writeString(recommendSort)
        parcel.writeInt(fansNumber)
        parcel.writeInt(attentionNumber)
        parcel.writeInt(dynamicNumber)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(tenantId)
        // Nullable Boolean uses two ints: null writes 0, false writes 1 then 0, and true writes 1
        // then 1. The reader maps the second int back with != 0.
        if (hasAttention == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            if (hasAttention == true) parcel.writeInt(1) else parcel.writeInt(0)
        }

        parcel.writeInt(readNumber)
        // A null list writes only 0. An empty list writes 1 then size 0, so the reader keeps the
        // difference between null and empty.
        if (communityUserAttributeDtoList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communityUserAttributeDtoList.size)
            for (bean in communityUserAttributeDtoList) {
                if (bean == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    bean.writeToParcel(parcel, flags)
                }
            }
        }

        parcel.writeString(personHomePageUrl)
        parcel.writeInt(userType)
        parcel.writeString(userShareUrl)
        parcel.writeString(relationId)
        parcel.writeInt(relationStatus)
        parcel.writeInt(commentCount)
        parcel.writeInt(praiseCount)
        parcel.writeInt(hitCount)
        // A Long is written only after marker 1. Writing it unconditionally would desynchronise
        // the reader whenever updateTime is null.
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }

        parcel.writeString(authorType)
        parcel.writeString(serviceArea)
        parcel.writeString(serviceType)
        parcel.writeString(typeCode)
        parcel.writeString(accountIntroduction)
        parcel.writeString(shenzhenFlag)
        parcel.writeString(messageUserId)
        parcel.writeString(type)
        parcel.writeString(businessId)
        parcel.writeString(icon)
        parcel.writeString(levelName)
        parcel.writeString(levelDescription)
        parcel.writeString(usericon)

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, the form the Parcelable machinery looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthorDetailBean> {
            override fun createFromParcel(parcel: Parcel): AuthorDetailBean {
                return AuthorDetailBean(parcel)
            }

            // Returns an array of the requested length filled with nulls, for the framework to
            // populate.
            override fun newArray(size: Int): Array<AuthorDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
