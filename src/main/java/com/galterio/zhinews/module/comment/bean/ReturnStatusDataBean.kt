/*
 * Holds four integer status values and makes them Parcelable, so they can be passed inside a
 * Bundle or Intent. writeToParcel writes the ints in declaration order. The nested Creator,
 * exposed as the static CREATOR field, rebuilds the object from them.
 */
package com.galterio.zhinews.module.comment.bean

import android.os.Parcel
import android.os.Parcelable

data class ReturnStatusDataBean(
    val flag: Int,
    val total: Int,
    val commentCount: Int,
    val subStatus: Int
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(this.flag)
            it.writeInt(this.total)
            it.writeInt(this.commentCount)
            it.writeInt(this.subStatus)
        }
    }

    class Creator : Parcelable.Creator<ReturnStatusDataBean> {
        override fun createFromParcel(parcel: Parcel): ReturnStatusDataBean {
            // Reads must follow the write order in writeToParcel. All four fields are ints, so a
            // swapped read would not fail; it would silently swap values.
            return ReturnStatusDataBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReturnStatusDataBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnStatusDataBean> = Creator()
    }
}
