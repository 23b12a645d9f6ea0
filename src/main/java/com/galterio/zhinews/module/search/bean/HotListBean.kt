/*
 * Holds one page of HotBean results plus paging counts and flattens it into a Parcel. The list
 * section comes first, with each HotBean written in its own parcel form, and the four paging ints
 * follow.
 */
package com.galterio.zhinews.module.search.bean

import android.os.Parcel
import android.os.Parcelable

data class HotListBean(
    val hots: List<HotBean>? ,
    val page: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the list section is read before the
     * paging ints. For two items the stream reads 1, 2, item, item, then page, pageSize, pages and
     * total.
     */
    constructor(parcel: Parcel) : this(
        // presence flag, then size and items
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { HotBean.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag and no size, so a null list and an empty list stay
        // different after reading back.
        if (hots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hots.size)
            for (bean in hots) {
                bean.writeToParcel(parcel, flags)
            }
        }
        // These must stay in page, pageSize, pages, total order to match the constructor's reads.
        parcel.writeInt(page)
        parcel.writeInt(pageSize)
        parcel.writeInt(pages)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotListBean> {
        override fun createFromParcel(parcel: Parcel): HotListBean {
            return HotListBean(parcel)
        }

        override fun newArray(size: Int): Array<HotListBean?> {
            return arrayOfNulls(size)
        }
    }
}
