/*
 * Stores one banner item's fields and lets it be written to and rebuilt from an Android Parcel.
 * writeToParcel writes every property in constructor-parameter order. The nested Creator reads the
 * same sequence back and passes each value by position to the constructor. Each nullable nested
 * object, and the video list, is preceded by an int presence flag so the reader knows whether a
 * payload follows. The two sides share nothing but this byte layout. Adding, removing or
 * reordering a property must change both methods at the same position.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Banner
 *
 * @property praiseInfo PraiseInfoBean?
 * @property logo1 String?
 * @property hitCount String?
 * @property redirectUrl String?
 * @property praiseCount Long
 * @property liveActivityCount String?
 * @property imgCount Long
 * @property imageFlag String?
 * @property publishDate String?
 * @property description String?
 * @property videoId String?
 * @property video List<VideoBean>?
 * @property shortTitle String?
 * @property type Int
 * @property title String?
 * @property secondType Int
 * @property favorCount String?
 * @property adDownload String?
 * @property catalogId String?
 * @property subTitle String?
 * @property sourceFromName String?
 * @property liveUrl String?
 * @property logo String?
 * @property id String?
 * @property vrType String?
 * @property textFlag String?
 * @property summary String?
 * @property appCustomParams AppCustomParamsBean?
 * @property author String?
 * @property liveActivityFlag String?
 * @property isVideo Int
 * @property authorId String?
 * @property url String?
 * @property commentCount Long
 * @property commentFlag String?
 * @property catalogName String?
 * @property bigImagePath String?
 * @property specialLogo String?
 * @property linkType String?
 * @property poster String?
 * @property specialModifyTime String?
 * @property verticalScreen String?
 */
data class BannerBean(
    val praiseInfo: PraiseInfoBean? = null,
    val logo1: String? = null,
    val hitCount: String? = null,
    val redirectUrl: String? = null,
    val praiseCount: Long = 0,
    val liveActivityCount: String? = null,
    val imgCount: Long = 0,
    val imageFlag: String? = null,
    var publishDate: String? = null,
    val description: String? = null,
    val videoId: String? = null,
    val video: List<VideoBean>? = null,
    val shortTitle: String? = null,
    var type: Int = 0,
    var title: String? = null,
    var secondType: Int = 0,
    val favorCount: String? = null,
    val adDownload: String? = null,
    var catalogId: String? = null,
    val subTitle: String? = null,
    val sourceFromName: String? = null,
    val liveUrl: String? = null,
    var logo: String? = null,
    var id: String? = null,
    val vrType: String? = null,
    val textFlag: String? = null,
    var summary: String? = null,
    val appCustomParams: AppCustomParamsBean? = null,
    val author: String? = null,
    var liveActivityFlag: String? = null,
    val isVideo: Int = 0,
    val authorId: String? = null,
    var url: String? = null,
    val commentCount: Long = 0,
    val commentFlag: String? = null,
    var catalogName: String? = null,
    val bigImagePath: String? = null,
    val specialLogo: String? = null,
    val linkType: String? = null,
    val poster: String? = null,
    val specialModifyTime: String? = null,
    var verticalScreen: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerBean> = Creator()
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Because the constructor
     * arguments are positional, one read out of place shifts every later value. For example,
     * reading a string where a long was written would misassign all the fields after it.
     */
    class Creator : Parcelable.Creator<BannerBean> {
        override fun createFromParcel(source: Parcel): BannerBean {
            return BannerBean(
                if (source.readInt() == 0) null else PraiseInfoBean.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else ArrayList<VideoBean>().apply {
                    // This size is read only after a nonzero flag. An empty list, written as flag
                    // 1 and size 0, comes back as an empty ArrayList, not null. A null list,
                    // written as flag 0, stays null.
                    val s = source.readInt()
                    for (i in 0 until s) {
                        // Each element consumes its own bytes through VideoBean's CREATOR, so the
                        // next element starts where the previous one ended. Two videos written as
                        // 1, 2, payloadA, payloadB read back in that order.
                        add(VideoBean.CREATOR.createFromParcel(source))
                    }
                },
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else AppCustomParamsBean.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
            )
        }

        /**
         * Used when a Parcel reads an array of BannerBean; every slot starts null for the caller
         * to fill.
         */
        override fun newArray(size: Int): Array<BannerBean?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Zero because no property holds a file descriptor; only strings, numbers and nested beans are
     * written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag: 0 means null and nothing follows, 1 is followed by the bean's own bytes.
        // createFromParcel treats any nonzero flag as present.
        if (praiseInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            praiseInfo.writeToParcel(dest, flags)
        }
        dest.writeString(logo1)
        dest.writeString(hitCount)
        dest.writeString(redirectUrl)
        // praiseCount, imgCount and commentCount are Longs, so they use writeLong here and
        // readLong at the matching positions. Pairing writeInt with readLong would misalign every
        // later value.
        dest.writeLong(praiseCount)
        dest.writeString(liveActivityCount)
        dest.writeLong(imgCount)
        dest.writeString(imageFlag)
        dest.writeString(publishDate)
        dest.writeString(description)
        dest.writeString(videoId)
        if (video == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many VideoBean payloads
            // to consume; three videos write 1, 3, then three payloads.
            dest.writeInt(video.size)
            video.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(shortTitle)
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeInt(secondType)
        dest.writeString(favorCount)
        dest.writeString(adDownload)
        dest.writeString(catalogId)
        dest.writeString(subTitle)
        dest.writeString(sourceFromName)
        dest.writeString(liveUrl)
        dest.writeString(logo)
        dest.writeString(id)
        dest.writeString(vrType)
        dest.writeString(textFlag)
        dest.writeString(summary)
        // Same flag scheme as praiseInfo, matched by the AppCustomParamsBean branch in
        // createFromParcel.
        if (appCustomParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appCustomParams.writeToParcel(dest, flags)
        }
        dest.writeString(author)
        dest.writeString(liveActivityFlag)
        dest.writeInt(isVideo)
        dest.writeString(authorId)
        dest.writeString(url)
        dest.writeLong(commentCount)
        dest.writeString(commentFlag)
        dest.writeString(catalogName)
        dest.writeString(bigImagePath)
        dest.writeString(specialLogo)
        dest.writeString(linkType)
        dest.writeString(poster)
        dest.writeString(specialModifyTime)
        // Last value written, matching the last argument read. verticalScreen has no default, so
        // the reader must always supply it; a null value is passed through writeString and
        // readString.
        dest.writeString(verticalScreen)
    }

}
