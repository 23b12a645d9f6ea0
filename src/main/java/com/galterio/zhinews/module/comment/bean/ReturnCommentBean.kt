/*
 * Holds one page of comments plus paging values as a Parcelable. The list is flattened into the
 * Parcel and rebuilt through CommentBean.CREATOR, so the write and read order must match: list
 * marker, list, page, pageSize, pages, total.
 */
package com.galterio.zhinews.module.comment.bean

import android.os.Parcel
import android.os.Parcelable

data class ReturnCommentBean(
        val comments: List<CommentBean>?,
        val page: String?,
        val pageSize: String?,
        val pages: String?,
        val total: String
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt().let {
                // A 0 marker restores a null list. An empty list is different: it writes 1 then a
                // size of 0 and reads back as an empty ArrayList.
                if (it == 0) null else {
                    // element count followed by each comment, as written in writeToParcel
                    val size = source.readInt()
                    ArrayList<CommentBean>(size).apply { repeat(size) { add(CommentBean.CREATOR.createFromParcel(source)) } }
                }
            },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (comments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(comments.size)
            // Elements are written back to back, each in its own layout, so the reader relies on
            // the size above to know where the list ends.
            for (comment in comments) {
                comment.writeToParcel(dest, flags)
            }
        }
        writeString(page)
        writeString(pageSize)
        writeString(pages)
        writeString(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnCommentBean> = object : Parcelable.Creator<ReturnCommentBean> {
            override fun createFromParcel(source: Parcel): ReturnCommentBean = ReturnCommentBean(source)

            override fun newArray(size: Int): Array<ReturnCommentBean?> = arrayOfNulls(size)
        }
    }
}
