/*
 * Wraps a single invitation code, which may be null, so it can pass through a Parcel:
 * writeToParcel writes it, and the nested Creator, exposed as CREATOR, rebuilds it.
 */
package com.galterio.zhinews.module.share.bean

import android.os.Parcel
import android.os.Parcelable

data class ShareInviteWrapper(
    val invitationCode: String?
) : Parcelable {

    class Creator : Parcelable.Creator<ShareInviteWrapper> {
        override fun createFromParcel(parcel: Parcel): ShareInviteWrapper {
            // A null code written by writeString is read back as null here.
            return ShareInviteWrapper(parcel.readString())
        }

        override fun newArray(size: Int): Array<ShareInviteWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareInviteWrapper> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invitationCode)
    }
}
