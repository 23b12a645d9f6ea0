/*
 * Holds one page of a paged response: four paging figures kept as strings and exposed as ints,
 * plus optional banner and news lists. Every getter goes through string2Int, so a missing, empty
 * or non-numeric value reads as 0 instead of throwing. writeToParcel and CREATOR share a
 * hand-written layout: the four strings, then for each list a presence flag, a size and the
 * elements, and both sides must keep that order.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.norvirio.library.common.debug.JLog

/**
 * The paging strings default to "", so an instance built without them reports 0 from every getter.
 */
data class NewsReturnDataBean (
        private val pages: String? = "",
        private val page: String? = "",
        private val total: String? = "",
        private val pageSize: String? = "",
        var banner: List<BannerBean>? = null,
        var news: List<NewsBean>? = null
) : Parcelable {
    fun getPages(): Int {
        return string2Int(pages)
    }

    fun getPage(): Int {
        return string2Int(page)
    }

    fun getTotal(): Int {
        return string2Int(total)
    }

    fun getPageSize(): Int {
        return string2Int(pageSize)
    }

    /**
     * Example: "12" gives 12, while null, "" or "abc" give 0. "3000000000" overflows Int, throws,
     * logs a warning and also gives 0. The inner return leaves the function directly, so only the
     * failure paths reach the 0 fallback.
     */
    private fun string2Int(intStr: String?): Int {
        return (intStr?.let {
            if (intStr.isNotEmpty()) {
                try {
                    return intStr.toInt()
                } catch (e: Exception) {
                    JLog.w(e)
                }
            }
            return@let 0
        }) ?: 0
    }



    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.pages)
        dest.writeString(this.page)
        dest.writeString(this.total)
        dest.writeString(this.pageSize)
        val tmpBanner= banner
        // Flag 0 means null. Flag 1 is followed by the size and then each element's own parcel
        // data, so an empty list writes 1 then 0 and reads back as an empty list, not null.
        if (tmpBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tmpBanner.size)
            tmpBanner.forEach {
                it.writeToParcel(dest,flags)
            }
        }
        val tmpNews= news
        if (tmpNews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tmpNews.size)
            tmpNews.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsReturnDataBean> = object : Parcelable.Creator<NewsReturnDataBean> {
            override fun createFromParcel(source: Parcel): NewsReturnDataBean {
                val pages = source.readString()
                val page = source.readString()
                val total = source.readString()
                val pageSize = source.readString()
                // Mirrors the write side and always rebuilds the list as an ArrayList.
                // BannerBean.CREATOR must consume exactly what BannerBean.writeToParcel wrote, or
                // the news section is read from the wrong position.
                val tmpBanner= if (source.readInt() == 0) null else {
                    val capacity = source.readInt()
                    val tmpArrayList= ArrayList<BannerBean>(capacity)
                    for(i in 0 until capacity){
                        tmpArrayList.add(BannerBean.CREATOR.createFromParcel(source))
                    }
                    tmpArrayList
                }

                val tmpNews= if (source.readInt() == 0) null else {
                    val capacity = source.readInt()
                    val tmpArrayList= ArrayList<NewsBean>(capacity)
                    for(i in 0 until capacity){
                        tmpArrayList.add(NewsBean.CREATOR.createFromParcel(source))
                    }
                    tmpArrayList
                }
                return NewsReturnDataBean(pages, page, total, pageSize,tmpBanner,tmpNews)
            }

            override fun newArray(size: Int): Array<NewsReturnDataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
