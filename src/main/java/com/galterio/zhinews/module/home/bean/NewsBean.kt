/*
 * Holds one news or media item for the home module, with many optional fields, and lets Android
 * pass it between components as a Parcelable. The secondary constructor reads a Parcel back field
 * by field in exactly the order writeToParcel writes them. The CREATOR companion routes framework
 * calls into that constructor. Nullable nested objects and lists start with an int marker, and
 * lists also carry a size. listNews nests further NewsBean items through the same CREATOR, so a
 * field that is added or moved must change in both methods at the same position.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a constructor parameter, so the generated equals, hashCode, copy and toString
 * cover all of them, including mutable ones such as playing and praiseCount. Changing such a var
 * changes the item's equality and hash. The defaults apply only when callers leave arguments out,
 * because the Parcel constructor passes every value by position.
 */
data class NewsBean(
    val resuourceId: String? = null,
    val prop4: String? = null,
    val keyword: String? = null,
    val originalPublishDate: String? = null,
    val workFlowStatus: String? = null,
    val poster: String? = null,
    val referTarget: String? = null,
    val publishCatalogs: String? = null,
    val shareCount: Long = 0,
    val advertisementFlag: Int = 0,
    val articleId: String? = null,
    val status: Int = 0,
    val barrageFlag: String? = null,
    var praiseCount: Long = 0,
    val refername: String? = null,
    val label: List<String>? = null,
    var video: List<VideoBean>? = null,
    val videoCount: Long = 0,
    val audioCount: Long = 0,
    val liveVideoCount: Long = 0,
    val addUser: String? = null,
    var liveActivityFlag: String? = null,
    val praiseInfo: PraiseInfoBean? = null,
    var id: String? = null,
    val authorId: String? = null,
    val author: String? = null,
    var type: Int = 0,
    var secondType: Int = 0,
    var title: String? = null,
    val referType: Int = 0,
    var logo: String? = null,
    val specialLogo: String? = null,
    val specialModifyTime: String? = null,
    val description: String? = null,
    //新闻摘要
    var summary: String? = null,
    val commentFlag: String? = null,
    var url: String? = null,
    val h5Url: String? = null,
    val linkType: String? = null,
    val vrType: String? = null,
    val isVideo: Int = 0,
    var catalogId: String? = null,
    val catalogInnerCode: String? = null,
    val ireporter: String? = null,
    val liveUrl: String? = null,
    var audio: List<AudioBean>? = null,
    var duration: Long = 0,
    val hitCount: Long = 0,
    val liveActivityCount: Long = 0,
    val commentCount: Long = 0,
    val isOpenVirtualHitCount: String? = null,
    val virtualHitCount: Long = 0,
    val subTitle: String? = null,
    val shortTitle: String? = null,
    val favorCount: String? = null,
    val goodsID: String? = null,
    var catalogname: String? = null,
    val adDownload: String? = null,
    val videoId: String? = null,
    var publishDate: String? = null,
    val workFlowId: String? = null,
    val addTime: String? = null,
    val modifyTime: String? = null,
    val redirectUrl: String? = null,
    var followCount: Long = 0,
    val followInfo: FollowInfoBean? = null,
    val introduction: String? = null,
    val auditId: String? = null,
    val workflowUser: String? = null,
    val favorTag: String? = null,
    var appCustomParams: AppCustomParamsBean? = null,
    val subscripInfo: SubscribeInfoBean? = null,
    val textFlag: String? = null,
    val verticalScreen: String? = null,
    var lookbackNews: MutableList<HomeMenuBean>? = null,
    var playing: Boolean = false,
    val adTop: String? = null,
    var adImage1920: String? = null,
    val adImage2336: String? = null,
    val adDuration: String? = null,
    val clickToAccess: String? = null,
    var listNews: MutableList<NewsBean>? = null,
    val name: String? = null,
    val imagePath: String? = null,
    val posterOptions: String? = null,
    ) : Parcelable {
    // Arguments are positional and must match writeToParcel one for one. A readInt where a string
    // was written, or a skipped marker, shifts every later field and gives wrong values or an
    // exception rather than a clear error.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else {
            // This runs only when the marker just read was non-zero; the next int is the element
            // count written by the size write in writeToParcel.
            val size = parcel.readInt()
            // An empty list written as marker 1 and size 0 comes back as an empty ArrayList, not
            // null, so the difference between null and empty survives the round trip.
            ArrayList<VideoBean>().also { list ->
                repeat(size) {
                    // Each element is read through VideoBean's own creator with no per-element
                    // marker, matching the plain writeToParcel calls on the write side.
                    list.add(VideoBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PraiseInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The audio list uses the same framing as the video list: a marker, then a size, then
            // that many AudioBean payloads.
            val size = parcel.readInt()
            ArrayList<AudioBean>().also { list ->
                repeat(size) {
                    list.add(AudioBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else FollowInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AppCustomParamsBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SubscribeInfoBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // lookbackNews uses the same marker, size and payload layout; the ArrayList built here
            // satisfies the MutableList type.
            val size = parcel.readInt()
            ArrayList<HomeMenuBean>().also { list ->
                repeat(size) {
                    list.add(HomeMenuBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // listNews holds NewsBean items, so this recurses into the same constructor. Each
            // child reads its own full field sequence, including its own listNews, before the next
            // sibling is read.
            val size = parcel.readInt()
            ArrayList<NewsBean>().also { list ->
                repeat(size) {
                    // CREATOR here is this class's own companion, so createFromParcel calls back
                    // into the secondary constructor.
                    list.add(CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {

    }

    // A companion named CREATOR compiles to the static CREATOR field that Android's Parcelable
    // machinery looks up, so renaming it breaks unparcelling of NewsBean.
    companion object CREATOR : Parcelable.Creator<NewsBean> {
        override fun createFromParcel(parcel: Parcel): NewsBean {
            return NewsBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<NewsBean?> {
            return arrayOfNulls(size)
        }
    }

    // flags is passed unchanged to each nested bean. For example, a video list with two items
    // writes 1, then 2, then two VideoBean payloads, while a null video writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resuourceId)
        parcel.writeString(prop4)
        parcel.writeString(keyword)
        parcel.writeString(originalPublishDate)
        parcel.writeString(workFlowStatus)
        parcel.writeString(poster)
        parcel.writeString(referTarget)
        parcel.writeString(publishCatalogs)
        parcel.writeLong(shareCount)
        parcel.writeInt(advertisementFlag)
        parcel.writeString(articleId)
        parcel.writeInt(status)
        parcel.writeString(barrageFlag)
        parcel.writeLong(praiseCount)
        parcel.writeString(refername)
        // This pairs with createStringArrayList in the constructor, which reads back the length
        // and contents written here.
        parcel.writeStringList(label)
        // Marker 0 means null and is the only value written; marker 1 is followed by the size and
        // then the elements.
        if (video == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // video is a var, so Kotlin cannot smart-cast it after the null check, and !! is
            // needed to read it again. praiseInfo below is a val and is smart-cast without it.
            video!!.let {
                parcel.writeInt(it.size)
                it.forEach { videoBean ->
                    videoBean.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeLong(videoCount)
        parcel.writeLong(audioCount)
        parcel.writeLong(liveVideoCount)
        parcel.writeString(addUser)
        parcel.writeString(liveActivityFlag)
        // A nested single object uses only the 0/1 marker, with no size.
        if (praiseInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            praiseInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
        parcel.writeString(authorId)
        parcel.writeString(author)
        parcel.writeInt(type)
        parcel.writeInt(secondType)
        parcel.writeString(title)
        parcel.writeInt(referType)
        parcel.writeString(logo)
        parcel.writeString(specialLogo)
        parcel.writeString(specialModifyTime)
        parcel.writeString(description)
        parcel.writeString(summary)
        parcel.writeString(commentFlag)
        parcel.writeString(url)
        parcel.writeString(h5Url)
        parcel.writeString(linkType)
        parcel.writeString(vrType)
        // isVideo is an Int flag, not a Boolean, and is read back with readInt.
        parcel.writeInt(isVideo)
        parcel.writeString(catalogId)
        parcel.writeString(catalogInnerCode)
        parcel.writeString(ireporter)
        parcel.writeString(liveUrl)
        if (audio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            audio!!.let {
                parcel.writeInt(it.size)
                it.forEach { audioBean ->
                    audioBean.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeLong(duration)
        parcel.writeLong(hitCount)
        parcel.writeLong(liveActivityCount)
        parcel.writeLong(commentCount)
        parcel.writeString(isOpenVirtualHitCount)
        parcel.writeLong(virtualHitCount)
        parcel.writeString(subTitle)
        parcel.writeString(shortTitle)
        parcel.writeString(favorCount)
        parcel.writeString(goodsID)
        parcel.writeString(catalogname)
        parcel.writeString(adDownload)
        parcel.writeString(videoId)
        parcel.writeString(publishDate)
        parcel.writeString(workFlowId)
        parcel.writeString(addTime)
        parcel.writeString(modifyTime)
        parcel.writeString(redirectUrl)
        parcel.writeLong(followCount)
        if (followInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            followInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(introduction)
        parcel.writeString(auditId)
        parcel.writeString(workflowUser)
        parcel.writeString(favorTag)
        // appCustomParams is a var, hence the !!; subscripInfo just below is a val and is
        // smart-cast.
        if (appCustomParams == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            appCustomParams!!.writeToParcel(parcel, flags)
        }
        if (subscripInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            subscripInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(textFlag)
        parcel.writeString(verticalScreen)
        // lookbackNews is a mutable var list, so its contents at the moment of this call are what
        // gets written.
        if (lookbackNews == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            lookbackNews!!.let {
                parcel.writeInt(it.size)
                it.forEach { homeMenuBean ->
                    homeMenuBean.writeToParcel(parcel, flags)
                }
            }
        }
        // The Boolean is stored as 1 or 0 and read back as readInt() != 0, so any non-zero int is
        // read as true.
        parcel.writeInt(if (playing) 1 else 0)
        parcel.writeString(adTop)
        parcel.writeString(adImage1920)
        parcel.writeString(adImage2336)
        parcel.writeString(adDuration)
        parcel.writeString(clickToAccess)
        // Children are written depth-first through recursive writeToParcel calls, so every nested
        // item adds its full field set to the parcel.
        if (listNews == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            listNews!!.let {
                parcel.writeInt(it.size)
                it.forEach { newsBean ->
                    newsBean.writeToParcel(parcel, flags)
                }
            }
        }
        // These three strings must stay last here and in the constructor, after the listNews
        // block.
        parcel.writeString(name)
        parcel.writeString(imagePath)
        parcel.writeString(posterOptions)
    }

    // Returns 0, which declares that the flattened content holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }
}
