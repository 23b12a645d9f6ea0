/*
 * Carries one reply entry as an Android Parcelable. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two must change together, because a Parcel stores no field names and any mismatch shifts
 * every later value.
 */
package com.galterio.zhinews.module.comment.bean

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.home.bean.PraiseInfoBean

data class ReplayBean(
        val addTime: String?,
        val avatar: String?,
        val bcontent: String?,
        val beReplyAvatar: String?,
        val beReplyNickName: String?,
        val beReplyUid: String?,
        val commentId: String?,
        val content: String?,
        val devices: String?,
        val flag: Int,
        val location: String?,
        val nickName: String?,
        val praiseCount: Int,
        val praiseInfo: PraiseInfoBean?,  //点赞/取消点赞数据返回的数据
        val replayId: Long?,
        val title: String?,
        val uid: String?,
        val verifyFlag: String
) : Parcelable {
    /**
     * Each read takes the next value in the stream. For praiseInfo and replayId an int marker
     * comes first: 0 means null, and any other value means the object or number follows.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt().let { if (it == 0) null else PraiseInfoBean.CREATOR.createFromParcel(source) },
            source.readInt().let { if (it == 0) null else source.readLong() },
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(addTime)
        writeString(avatar)
        writeString(bcontent)
        writeString(beReplyAvatar)
        writeString(beReplyNickName)
        writeString(beReplyUid)
        writeString(commentId)
        writeString(content)
        writeString(devices)
        writeInt(flag)
        writeString(location)
        writeString(nickName)
        writeInt(praiseCount)
        // A non-null PraiseInfoBean is written inline after a 1 marker, so its own writeToParcel
        // layout becomes part of this one and is read back through PraiseInfoBean.CREATOR.
        if (praiseInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            praiseInfo.writeToParcel(dest, flags)
        }
        // writeLong cannot carry a null, so a marker decides it: a null id writes only 0, while an
        // id of 42 writes 1 and then 42.
        if (replayId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(replayId)
        }
        writeString(title)
        writeString(uid)
        writeString(verifyFlag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReplayBean> = object : Parcelable.Creator<ReplayBean> {
            override fun createFromParcel(source: Parcel): ReplayBean = ReplayBean(source)

            override fun newArray(size: Int): Array<ReplayBean?> = arrayOfNulls(size)
        }
    }
}
