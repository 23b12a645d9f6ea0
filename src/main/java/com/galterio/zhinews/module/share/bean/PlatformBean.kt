/*
 * Carries one share-platform entry (an action code, a title, an icon resource id and an icon
 * string) and makes it a Parcelable, so it can move between Android components.
 */
package com.galterio.zhinews.module.share.bean

import android.os.Parcel
import android.os.Parcelable

data class PlatformBean(
    val platformAction: Int,
    val title: String?,
    val iconResId: Int = 0,
    val icon: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<PlatformBean> {
        override fun createFromParcel(parcel: Parcel): PlatformBean {
            // Reads the fields in the same order that writeToParcel writes them (int, string, int,
            // string); if either order changes, values land in the wrong fields.
            return PlatformBean(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlatformBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlatformBean> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(platformAction)
        dest.writeString(title)
        dest.writeInt(iconResId)
        dest.writeString(icon)
    }
}
