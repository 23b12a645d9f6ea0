/*
 * Wraps a status reply (code, description and optional data) as a Parcelable. The data object is
 * written inline and rebuilt through ReturnStatusDataBean.CREATOR, in the same order it was
 * written.
 */
package com.galterio.zhinews.module.comment.bean

import android.os.Parcel
import android.os.Parcelable

data class ReturnStatusBean(
        val returnCode: String?,
        val returnDesc: String?,
        val returnData: ReturnStatusDataBean?
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readInt().let { if (it == 0) null else ReturnStatusDataBean.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(returnCode)
        writeString(returnDesc)
        // The int marker tells the reader whether to call the nested creator: 0 means returnData
        // is null, and 1 means its fields follow.
        if (returnData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            returnData.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnStatusBean> = object : Parcelable.Creator<ReturnStatusBean> {
            override fun createFromParcel(source: Parcel): ReturnStatusBean = ReturnStatusBean(source)

            override fun newArray(size: Int): Array<ReturnStatusBean?> = arrayOfNulls(size)
        }
    }
}
