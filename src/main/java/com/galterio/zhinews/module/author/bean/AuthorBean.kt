/*
 * Carries an author's profile data and moves it across Android Parcels. writeToParcel writes every
 * constructor field in declaration order, and Creator.createFromParcel reads them back in that
 * same order to rebuild the object, so the two sequences must change together whenever a field is
 * added, removed or reordered. The nullable attribute list is framed with presence flags and a
 * count, and booleans travel as ints. The companion's CREATOR field is what the framework uses to
 * unparcel the class.
 */
package com.galterio.zhinews.module.author.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * attention is the only mutable property, so it is the one field that can change after
 * construction or unparcelling.
 */
data class AuthorBean(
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
    val attributes: List<AuthorAttributeBean?>?,
    val userDetailShareUrl: String?,
    val newDynamicId: String?,
    val newDynamicContent: String?,
    val newDynamicTime: Long,
    val catalogId: String? ,
    val businessId: String?,
    val certificationId: String?,
    val usericon: String?,
    val updatedFlag: Boolean,
    var attention: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(userId)
            writeString(userAccount)
            writeString(userNickName)
            writeString(userName)
            writeString(userImage)
            writeString(mobile)
            writeString(authorIconUrl)
            writeString(description)
            writeInt(businessRecommend)
            writeString(recommendStartTime)
            writeString(recommendEndTime)
            writeString(recommendSort)
            writeInt(fansNumber)
            // Framing for the nullable list: a null list writes a single 0, while a list such as
            // [a, null] writes 1, the size 2, then 1 followed by a's own fields, then 0.
            attributes.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { ab ->
                        if (ab == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            // The element writes itself into the same parcel, so its bytes must be
                            // consumed exactly by AuthorAttributeBean.CREATOR during reading, or
                            // every later field shifts.
                            ab.writeToParcel(this, flags)
                        }
                    }
                }
            }
            writeString(userDetailShareUrl)
            writeString(newDynamicId)
            writeString(newDynamicContent)
            writeLong(newDynamicTime)
            writeString(catalogId)
            writeString(businessId)
            writeString(certificationId)
            writeString(usericon)
            // Booleans are encoded as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (updatedFlag) 1 else 0)
            writeInt(if (attention) 1 else 0)
        }
    }

    /**
     * 0 declares that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AuthorBean> {
        override fun createFromParcel(parcel: Parcel): AuthorBean {
            return parcel.run {
                AuthorBean(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    if (readInt() == 0) null
                    else {
                        // The count written after the presence flag sets both the list's initial
                        // capacity and how many elements are read.
                        val size = readInt()
                        ArrayList<AuthorAttributeBean?>(size).apply {
                            repeat(size) {
                                // Each element's own 0/1 flag decides between a null entry and
                                // delegating to the attribute creator.
                                add(if (readInt() == 0) null else AuthorAttributeBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    readString(),
                    readString(),
                    readString(),
                    readLong(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }

        /**
         * Supplies an empty array of the requested length for reading arrays of this type.
         */
        override fun newArray(size: Int): Array<AuthorBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorBean> = Creator()
    }

}
