/*
 * Parcels an audio item as three nullable strings followed by an optional list of format beans.
 * The list is written as a presence marker, then a count, then each format's fields, and the
 * parcel constructor reads them back in exactly that order.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class AudioBean(
    val id: String? = null,
    val type: String? = null,
    val poster: String? = null,
    val formats: MutableList<FormatBean>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<FormatBean>().apply {
            val  size = parcel.readInt()
            for (i in 0 until size){
                add(FormatBean.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(poster)
        if (formats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many format bodies to read back, since nothing
            // separates them.
            parcel.writeInt(formats.size)
            for (formatBean in formats) {
                formatBean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioBean> {
        override fun createFromParcel(parcel: Parcel): AudioBean {
            return AudioBean(parcel)
        }

        override fun newArray(size: Int): Array<AudioBean?> {
            return arrayOfNulls(size)
        }
    }
}
