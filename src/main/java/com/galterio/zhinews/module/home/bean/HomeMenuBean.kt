/*
 * Holds one home-page menu entry and flattens it into an Android Parcel and back, so it can be
 * passed between components. writeToParcel writes every property in a fixed sequence, and
 * CREATOR.createFromParcel reads them in exactly that sequence, passing them positionally to the
 * constructor. Nullable nested objects and the article list are preceded by an int presence
 * marker. Any field added, removed or reordered must be changed identically in both methods, or
 * later values are read from the wrong offsets.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Description:首页菜单实体类
 */
data class HomeMenuBean(
    val code: String? = null,
    val hitCount: Int = 0,
    val type: Int = 0,
    val favorCount: Int = 0,
    val isLeaf: Int = 0,
    val treeLevel: Int = 0,
    val appType: Int = 0,
    val liveUrl: String? = null,
    var logo: String? = null,
    val sortNum: Int = 0,
    var id: String? = null,
    val isRequired: Int = 0,
    val innerCode: String? = null,
    val parentId: String? = null,
    var url: String? = null,
    val commentCount: Int = 0,
    val extend: ExtendBean? = null,
    val prop2: String? = null,
    val isDefault: Int = 0,
    var name: String? = null,
    val livingFlag: String? = null,
    var desc: String? = null,
    var publishDate: String? = null,
    val articleList: List<NewsBean>? = null,
    var playing: Boolean = false
) : Parcelable {

    /**
     * The write order here is the contract createFromParcel relies on; the nested ExtendBean and
     * NewsBean writers share this same parcel and flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(hitCount)
        parcel.writeInt(type)
        parcel.writeInt(favorCount)
        parcel.writeInt(isLeaf)
        parcel.writeInt(treeLevel)
        parcel.writeInt(appType)
        parcel.writeString(liveUrl)
        parcel.writeString(logo)
        parcel.writeInt(sortNum)
        parcel.writeString(id)
        parcel.writeInt(isRequired)
        parcel.writeString(innerCode)
        parcel.writeString(parentId)
        parcel.writeString(url)
        parcel.writeInt(commentCount)
        // Writes 0 for absent or 1 for present, then the nested bean's own fields inline, so the
        // reader can decide whether to call ExtendBean.createFromParcel.
        if (extend == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            extend.writeToParcel(parcel, flags)
        }
        parcel.writeString(prop2)
        parcel.writeInt(isDefault)
        parcel.writeString(name)
        parcel.writeString(livingFlag)
        parcel.writeString(desc)
        parcel.writeString(publishDate)
        // Layout is a presence flag, then the count, then each article; for example, 2 articles
        // give 1, 2, article1 fields, article2 fields.
        if (articleList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(articleList.size)
            articleList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Parcel has no boolean writer used here, so true becomes 1 and false 0.
        parcel.writeInt(if (playing) 1 else 0)
    }

    /**
     * Returning 0 declares that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<HomeMenuBean> {
        override fun createFromParcel(parcel: Parcel): HomeMenuBean {
            return HomeMenuBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else ExtendBean.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // items are written back to back after the size, without per-item markers
                    val size = parcel.readInt()
                    // Capacity is preset from the stored count, so adding the items does not
                    // regrow the list.
                    val list = ArrayList<NewsBean>(size)
                    for (i in 0 until size) {
                        list.add(NewsBean.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeMenuBean?> {
            return arrayOfNulls(size)
        }
    }
}
