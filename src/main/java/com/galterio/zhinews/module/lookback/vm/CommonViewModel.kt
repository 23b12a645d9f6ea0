/*
 * Keeps two separate sets of list paging state, one for the clips list and one for the other list,
 * inside a single view model. Every accessor picks a set by comparing its type argument with
 * Constants.LookBackAdapterType.LOOK_BACK_CLIPS. Any other integer value falls through to the
 * second set. Callers read and write the page counter, current page, more-data flag and item list
 * for a type through these paired accessors.
 */
package com.galterio.zhinews.module.lookback.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galterio.zhinews.Constants
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.home.bean.NewsBean

class CommonViewModel(context: Context) : SZTVViewModel(context) {
    var pviousHaveMoreData = false
    var clipsHaveMoreData = false
    /**
     * The current-page counters start at -1 while the page counters start at 1, so the two differ
     * until setcurrentPage or setPage is called.
     */
    private var currentPagePvious = -1
    private var currentPageClips = -1
    private val preViousList = mutableListOf<NewsBean>()
    private val clipsList = mutableListOf<NewsBean>()
    private var pagePvious = 1
    private var pageClips = 1
    var menuIdPvious = ""
    var menuIdClips = ""
    val sendCatalogIdLiveData = MutableLiveData<String>()

    /**
     * Takes no data and returns the same list object as getData. Callers fill it by mutating the
     * returned list.
     */
    fun setData(type: Int): MutableList<NewsBean> {
        return if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) clipsList else preViousList
    }

    fun getData(type: Int): MutableList<NewsBean> {
        return if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) clipsList else preViousList
    }

    fun setPage(type: Int, page: Int) {
        if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) {
            pageClips = page
        } else {
            pagePvious = page
        }
    }

    fun getPage(type: Int): Int {
        return if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) pageClips else pagePvious
    }

    fun setcurrentPage(type: Int, page: Int) {
        if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) {
            currentPageClips = page
        } else {
            currentPagePvious = page
        }
    }

    fun getCurrentPage(type: Int): Int {
        return if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) currentPageClips else currentPagePvious
    }

    fun setHaveMoreData(type: Int, haveMoreData: Boolean) {
        if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) {
            clipsHaveMoreData = haveMoreData
        } else {
            pviousHaveMoreData = haveMoreData
        }
    }

    fun getHaveMoreData(type: Int): Boolean {
        return if (type == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) clipsHaveMoreData else pviousHaveMoreData
    }
}
