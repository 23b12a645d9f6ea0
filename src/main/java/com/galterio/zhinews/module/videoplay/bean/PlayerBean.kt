/*
 * Holds the title, video URL, cover image and duration that the player screen needs, as a
 * Parcelable so it can travel in a Bundle. writeToParcel and Creator.createFromParcel must keep
 * the same field order.
 */
package com.galterio.zhinews.module.videoplay.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 播放器的所需要的信息结构体
 */
data class PlayerBean constructor (
    /**
     * 标题
     */
    val videoTitle: String?,

    /**
     * 视频url
     */
    val videoUrl: String?,

    /**
     * 封面
     */
    val videoLogo: String?,

    /**
     * 播放时长
     */
    val videoDuration: String? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerBean> = Creator()
    }

    class Creator : Parcelable.Creator<PlayerBean> {
        override fun createFromParcel(parcel: Parcel): PlayerBean {
            // Reads the strings in the order writeToParcel wrote them: title, url, logo, duration.
            // A null written by writeString comes back as null.
            return PlayerBean(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlayerBean?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoTitle)
        dest.writeString(videoUrl)
        dest.writeString(videoLogo)
        dest.writeString(videoDuration)
    }

}
