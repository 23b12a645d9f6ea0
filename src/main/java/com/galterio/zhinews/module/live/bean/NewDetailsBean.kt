/*
 * Carries the full details of one news item and lets it cross Android process or component
 * boundaries through a hand-written Parcelable implementation. writeToParcel emits every
 * constructor field in declaration order, and Creator.createFromParcel reads the same sequence
 * back as positional constructor arguments. The only thing the two sides share is the parcel's
 * read position, so any field added, removed, retyped or reordered must be changed identically in
 * both methods or every later field will be misread. Nested beans and bean lists carry an int
 * presence flag before their data, while strings and string lists rely on Parcel's own null
 * encoding.
 */
package com.galterio.zhinews.module.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.author.bean.AuthorDetailBean
import com.galterio.zhinews.module.home.bean.AppCustomParamsBean
import com.galterio.zhinews.module.home.bean.AudioBean
import com.galterio.zhinews.module.home.bean.FollowInfoBean
import com.galterio.zhinews.module.home.bean.ImageBean
import com.galterio.zhinews.module.home.bean.PraiseInfoBean
import com.galterio.zhinews.module.home.bean.SubscribeInfoBean
import com.galterio.zhinews.module.home.bean.VideoBean

/**
 * 新闻详情
 */
data class NewDetailsBean(
        val source: String?,
        val copyrighthtml: String?,
        val authorid: String?,
        val type: Int = 0,
        val barrageflag: String?,
        val logo: String?,
        val spiderinfo: AuthorDetailBean?,
        val tag: String?,
        val id: String?,
        val keyword: String?,
        val workflowid: String?,
        val followcount: String?,
        val simplecontent: String?,
        val image: List<ImageBean>?,
        val commentflag: String?,
        val isfavor: String?,
        val author: String?, //作者
        val shorttitle: String?,
        val goodsid: String?,
        val groupid: String?,
        val catalogname: String?,
        val livetype: String?,
        val textflag: String?,
        val commentcount: String?,
        val catalogid: String?,
        val subtitle: String?,
        val authorhtml: String?,
        val cardinalnumber_2: String?,
        val mediatype: String?,
        val poster: String?,
        val favortag: String?,
        val status: String?,
        val sfkqdy: String?,
        val modifytime: String?, //修改时间
        val cardinalnumber: String?,
        val description: String?,
        val virtualhitcount: String?,
        var title: String?, //标题
        var enTitle: String?, //英文标题
        var translate: Boolean = false, //是否翻译
        val content: String?, //内容
        val duration: String?,
        var appcustomparams: AppCustomParamsBean?,
        val refername: String?,
        val transcodestatus: String?,
        val ireporter: String?,
        val refertype: String?,
        var publishdate: String?,
        val attribute: String?,
        val hitcount: String?,
        var summary: String?,
        var enSummary: String?,
        val redirecturl: String?,
        val subscripinfo: SubscribeInfoBean?,
        var livestarttime: String?,
        val followinfo: FollowInfoBean?,
        val advertisementflag: String?,
        val praisecount: Int,
        val label: List<String>?,
        val relativearticle: String?,
        val favorcount: String?,
        var url: String?,
        val prop2: String?,
        val prop1: String?,
        val praiseinfo: PraiseInfoBean?,
        val adduser: String?,
        var liveactivityflag: String?,
        var verticalscreen: String?,
        val audiocount: String?,
        val secondtype: Int,
        val paytype: String?,
        val liveurl: String?,
        val audio: List<AudioBean>?,
        val relaarticle: ArrayList<String>?,
        //视屏与图片直播标记
        val videoOrImageLiveFlag: String?,
        val videoid_2: String?,
        val livevideocount: String?,
        val videoid: String?,
        val videocount: String?,
        val videotype: String?,
        val video: List<VideoBean>?,
        val posteroptions: String?,
        var language: String = ""
) : Parcelable {

    // Writes fields strictly in constructor order; plain nullable strings need no flag because
    // writeString accepts null and readString on the other side returns null for it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(copyrighthtml)
        parcel.writeString(authorid)
        // type and the other non-null Int fields are written raw with writeInt and read back with
        // readInt, so they occupy exactly one int slot.
        parcel.writeInt(type)
        parcel.writeString(barrageflag)
        parcel.writeString(logo)
        // A null nested bean writes only the int 0; a present one writes 1 followed by its own
        // fields, and the reader checks that int before deciding whether to call
        // AuthorDetailBean.CREATOR.
        if (spiderinfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            spiderinfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(tag)
        parcel.writeString(id)
        parcel.writeString(keyword)
        parcel.writeString(workflowid)
        parcel.writeString(followcount)
        parcel.writeString(simplecontent)
        // Lists of beans are encoded as flag, size, then each element: two images give 1, 2,
        // image, image; null gives just 0; an empty list gives 1, 0 and comes back as an empty
        // ArrayList, so null and empty stay distinct.
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(image.size)
            image.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(commentflag)
        parcel.writeString(isfavor)
        parcel.writeString(author)
        parcel.writeString(shorttitle)
        parcel.writeString(goodsid)
        parcel.writeString(groupid)
        parcel.writeString(catalogname)
        parcel.writeString(livetype)
        parcel.writeString(textflag)
        parcel.writeString(commentcount)
        parcel.writeString(catalogid)
        parcel.writeString(subtitle)
        parcel.writeString(authorhtml)
        parcel.writeString(cardinalnumber_2)
        parcel.writeString(mediatype)
        parcel.writeString(poster)
        parcel.writeString(favortag)
        parcel.writeString(status)
        parcel.writeString(sfkqdy)
        parcel.writeString(modifytime)
        parcel.writeString(cardinalnumber)
        parcel.writeString(description)
        parcel.writeString(virtualhitcount)
        parcel.writeString(title)
        parcel.writeString(enTitle)
        // The Boolean becomes 1 or 0; the reader maps any nonzero int to true.
        parcel.writeInt(if (translate) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(duration)
        // appcustomparams is a var, so Kotlin cannot smart-cast the property itself; the local
        // copy makes the null check and the write use the same value.
        val appcustomparams = this.appcustomparams
        if (appcustomparams == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            appcustomparams.writeToParcel(parcel, flags)
        }
        parcel.writeString(refername)
        parcel.writeString(transcodestatus)
        parcel.writeString(ireporter)
        parcel.writeString(refertype)
        parcel.writeString(publishdate)
        parcel.writeString(attribute)
        parcel.writeString(hitcount)
        parcel.writeString(summary)
        parcel.writeString(enSummary)
        parcel.writeString(redirecturl)
        // Same presence-flag pattern as spiderinfo, read back through SubscribeInfoBean.CREATOR.
        if (subscripinfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            subscripinfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(livestarttime)
        if (followinfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            followinfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(advertisementflag)
        // praisecount is non-null, so it is written without a flag, unlike the String counters
        // around it.
        parcel.writeInt(praisecount)
        // writeStringList encodes null as a length of -1, which createStringArrayList turns back
        // into null, so no separate flag is written here.
        parcel.writeStringList(label)
        parcel.writeString(relativearticle)
        parcel.writeString(favorcount)
        parcel.writeString(url)
        parcel.writeString(prop2)
        parcel.writeString(prop1)
        if (praiseinfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            praiseinfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(adduser)
        parcel.writeString(liveactivityflag)
        parcel.writeString(verticalscreen)
        parcel.writeString(audiocount)
        parcel.writeInt(secondtype)
        parcel.writeString(paytype)
        parcel.writeString(liveurl)
        // Audio entries use the same flag, size, elements layout as image.
        if (audio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(audio.size)
            audio.forEach { it.writeToParcel(parcel, flags) }
        }
        // relaarticle uses the same string-list encoding as label.
        parcel.writeStringList(relaarticle)
        parcel.writeString(videoOrImageLiveFlag)
        parcel.writeString(videoid_2)
        parcel.writeString(livevideocount)
        parcel.writeString(videoid)
        parcel.writeString(videocount)
        parcel.writeString(videotype)
        // Video entries use the same flag, size, elements layout; the reader's third list loop
        // must stay in this position.
        if (video == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(video.size)
            video.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(posteroptions)
        // language is declared non-null with a default of empty string, so this slot always holds
        // a real string, which the reader relies on when it asserts non-null on the final read.
        parcel.writeString(language)
    }

    // Returning 0 means the parcel content is not flagged as containing file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // A named nested class rather than an object expression; the companion exposes a single
    // instance of it.
    class Creator : Parcelable.Creator<NewDetailsBean> {
        /**
         * Kotlin evaluates arguments left to right, so each read happens in constructor-parameter
         * order; parameters with defaults are still passed explicitly so every written slot is
         * consumed.
         */
        override fun createFromParcel(parcel: Parcel): NewDetailsBean {
            // Fields are read in the same order writeToParcel writes them
            return NewDetailsBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AuthorDetailBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<ImageBean>().apply {
                        // The size is read only after the flag was nonzero; reading exactly that
                        // many elements leaves the position at the start of the next field.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Each ImageBean consumes its own fields from the shared parcel, so
                            // its reader must mirror ImageBean.writeToParcel for the outer
                            // sequence to stay aligned.
                            add(ImageBean.CREATOR.createFromParcel(parcel))
                        }
                    },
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
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else AppCustomParamsBean.CREATOR.createFromParcel(parcel),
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
                    if (parcel.readInt() == 0) null else SubscribeInfoBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else FollowInfoBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PraiseInfoBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<AudioBean>().apply {
                        // Mirrors the audio block in writeToParcel: size first, then that many
                        // AudioBean records.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Each AudioBean is rebuilt by its own CREATOR, which advances the
                            // shared read position past that element's fields.
                            add(AudioBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<VideoBean>().apply {
                        // Mirrors the video block in writeToParcel: size first, then that many
                        // VideoBean records.
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // Each VideoBean is rebuilt by its own CREATOR, which advances the
                            // shared read position past that element's fields.
                            add(VideoBean.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        /**
         * Used by Parcel when it needs a typed array; every slot starts as null and is filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<NewDetailsBean?> {
            // arrayOfNulls gives an array of the requested length with all entries null, so a size
            // of 0 yields an empty array.
            return arrayOfNulls(size)
        }
    }

    // Holds the CREATOR that Android's Parcel looks up on NewDetailsBean when unmarshalling it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewDetailsBean> = Creator()
    }
}
