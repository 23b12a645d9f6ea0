/*
 * Carries one comment's author, text, praise and reply data, and makes it Parcelable so it can be
 * passed between Android components. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. Each nullable nested value is preceded by an int flag: 0 means null and 1 means
 * present.
 */
package com.galterio.zhinews.module.comment.bean

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.home.bean.PraiseInfoBean

data class CommentBean(
        val addTime: String?,
        val addUserIP: String?,
        val avatar: String?,
        val commentId: String?,
        val commentId1: String?,
        val content: String?,
        val devices: String?,
        val flag: Int,
        val location: String?,
        val nickName: String?,
        val parentId: Int,
        var praiseCount: Int, // 赞数
        val praiseInfo: PraiseInfoBean?,//赞信息
        val relaId: Int,
        val replayCount: Int,//引用数
        val replays: List<ReplayBean>?,//引用列表
        val title: String?,
        val type: Int,
        val uid: String?,
        val verifyFlag: String?,
        val verifyTime: String
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(addTime)
			writeString(addUserIP)
			writeString(avatar)
			writeString(commentId)
			writeString(commentId1)
			writeString(content)
			writeString(devices)
			writeInt(flag)
			writeString(location)
			writeString(nickName)
			writeInt(parentId)
			writeInt(praiseCount)
			// The flag tells the reader whether a PraiseInfoBean record follows.
			if (praiseInfo == null) {
				writeInt(0)
			} else {
				writeInt(1)
				praiseInfo.writeToParcel(parcel, flags)
			}
			writeInt(relaId)
			writeInt(replayCount)
			if (replays == null) {
				writeInt(0)
			} else {
				writeInt(1)
				// The size is written before the items so the reader knows how many to read back.
				// For example, two replies are written as 1, 2, and then two ReplayBean records.
				writeInt(replays.size)
				replays.forEach { it ->
					it.writeToParcel(parcel, flags)
				}
			}
			writeString(title)
			writeInt(type)
			writeString(uid)
			writeString(verifyFlag)
			writeString(verifyTime)
		}
	}
	
	/**
	 * Returning 0 declares that no special objects, such as file descriptors, are in the parcel.
	 */
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<CommentBean> {
		override fun createFromParcel(parcel: Parcel): CommentBean {
			with(parcel) {
				// Kotlin evaluates arguments left to right, which reproduces the write order. The
				// praise flag is read between praiseCount and relaId.
				return CommentBean(readString(),readString(),readString(),readString(),readString(),readString(),readString(),
						readInt(),readString(),readString(),readInt(),readInt(),if (readInt() == 0) null else PraiseInfoBean.CREATOR.createFromParcel(parcel), readInt(), readInt(), if (readInt() == 0) null else {
					val size = readInt()
					val list = ArrayList<ReplayBean>(size)
					for (i in 0 until size){
						list.add(ReplayBean.CREATOR.createFromParcel(parcel))
					}
					list
				}, readString(), readInt(),readString(),readString(),readString()!!)
			}
		}
		
		override fun newArray(size: Int): Array<CommentBean?> {
			return arrayOfNulls(size)
		}
	}
	
}
