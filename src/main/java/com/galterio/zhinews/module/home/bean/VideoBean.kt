/*
 * Holds a video id and its list of FormatBean entries, parceled by hand. writeToParcel and the
 * Parcel constructor must mirror each other field for field. Each list element is written and read
 * by FormatBean's own parceling, so a change to FormatBean's layout affects this stream too.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class VideoBean(
    val id: String? = null,
    var formats: List<FormatBean>? = null,
) : Parcelable {
    /**
     * id, then formats as a presence flag, a count and each FormatBean, in writeToParcel order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<FormatBean>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(FormatBean.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        val list = formats
        // A null list writes only the flag 0, so reading gives null back rather than an empty
        // list. An empty list writes 1 and then size 0, and comes back empty.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (formatBean in list) {
                formatBean.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            return VideoBean(parcel)
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
