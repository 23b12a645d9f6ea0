/*
 * Loads the reading history kept in the local app database page by page, and can clear it,
 * publishing each step through the one LiveData that the base list view model exposes. Both public
 * methods launch an IO coroutine and post a wrapper with state 1553 and the "submitting" message.
 * They then do the database work and post the same wrapper again with state 1554, the "load
 * success" message and the result list. Stored history rows are rebuilt as NewsBean objects so
 * they can be shown like other news items. Failures go to the default exception handler bound to
 * the same LiveData and wrapper.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.db.entity.NewsHistoryBean
import com.galterio.zhinews.module.home.bean.AppCustomParamsBean
import com.galterio.zhinews.module.home.bean.FormatBean
import com.galterio.zhinews.module.home.bean.MovieBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.VideoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 阅读历史viewmodel
 */
class HistoryViewModel(context: Context) : AbsListViewModel<NewsBean>(context) {

    /**
     * Backing instance returned by the liveData override, so the base class and observers share
     * it.
     */
    private val historyLiveData = MutableLiveData<ResponseWrapper<List<NewsBean>>>()

    override val liveData: MutableLiveData<ResponseWrapper<List<NewsBean>>>
        get() = historyLiveData

    //删除历史
    fun deleteAll() {
        // Uses the first page index rather than a caller's page; this one wrapper object is
        // mutated and posted twice.
        val wrapper = ResponseWrapper.create<List<NewsBean>>(
            1553, "",
            DEFAULT_FIRST_PAGE_INDEX
        )
        // Runs on the IO dispatcher because the DAO call is made directly here; postValue is
        // needed since setValue may only be called on the main thread. The !! throws if the base
        // class returns no handler.
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(historyLiveData, wrapper)!!) {
            // Throws CancellationException if the view model scope is already cancelled, so
            // nothing is deleted or posted after that.
            ensureActive()
            wrapper.msg = getStringById(R.string.submiting)
            wrapper.state = 1553
            historyLiveData.postValue(wrapper)
            AppDatabase.getInstance(getAppContext()).newsHistoryDao().deleteAll(true)
            // Posts an empty list after deletion instead of querying the database again.
            val list = arrayListOf<NewsBean>()
            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = list
            historyLiveData.postValue(wrapper)
        }
    }

    //获取历史阅读
    fun getHistoryList(pageIndex: Int) {
        val wrapper = ResponseWrapper.create<List<NewsBean>>(
            1553, "",
            pageIndex
        )
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(historyLiveData, wrapper)!!) {
            ensureActive()
            wrapper.msg = getStringById(R.string.submiting)
            wrapper.state = 1553
            historyLiveData.postValue(wrapper)
            // Passes null as the first argument and the caller's page index; how rows are paged is
            // up to the DAO.
            val histories = AppDatabase.getInstance(getAppContext()).newsHistoryDao().queryListBySize(null, pageIndex)
            val list = history2ListNewsBean(histories)
            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = list
            historyLiveData.postValue(wrapper)
        }

    }

    /**
     * NewsHistoryBean转成ListNewsBean，共同显示
     */
    private fun history2ListNewsBean(histories: List<NewsHistoryBean>?): List<NewsBean> {
        // Null or empty input yields a new empty list, never null, so the posted data is always a
        // list.
        if (histories == null || histories.isEmpty()) {
            return arrayListOf()
        }
        val result = arrayListOf<NewsBean>()
        for (bean in histories) {
            val newsBean = NewsBean()
            newsBean.id = bean.newsId
            newsBean.title = bean.title
            newsBean.logo = bean.logo
            newsBean.url = bean.url
            newsBean.publishDate = bean.publishDate
            newsBean.summary = bean.summary
            // A null duration, or one whose conversion throws, becomes 0 instead of aborting the
            // whole list.
            try {
                newsBean.duration = bean.duration?.toLong() ?: 0
            } catch (exp: Exception) {
                newsBean.duration = 0
            }
            newsBean.liveActivityFlag = checkLiveFlag(bean.startTime, bean.endTime)
            newsBean.catalogname = bean.catalogname
            newsBean.catalogId = bean.catalogId
            newsBean.type = bean.type
            newsBean.secondType = bean.secondtype
            // Timing, second video and ad fields go into a fresh AppCustomParamsBean for each row.
            val params = AppCustomParamsBean()
            val movie = MovieBean()
            movie.endTime = bean.endTime
            movie.startTime = bean.startTime
            movie.twoVideoFlag = bean.twoVideoFlag
            movie.twoVideoPath = bean.twoVideoPath
            movie.twoVideoTitle = bean.twoVideoTitle
            movie.adFlag = bean.adFlag
            params.movie = movie
            newsBean.appCustomParams = params
            // Only when the flag is exactly the string "1" is a video list built: one VideoBean
            // holding two formats, the first from path1 and duration1, the second from path2 and
            // duration2. Otherwise video keeps whatever NewsBean sets by default.
            if ("1" == bean.twoVideoFlag) {
                val videos = arrayListOf<VideoBean>()
                val video = VideoBean()
                val formats = arrayListOf<FormatBean>()
                var format = FormatBean()
                format.duration = bean.twoVideoDuration1
                format.url = bean.twoVideoPath1
                formats.add(format)
                format = FormatBean()
                format.duration = bean.twoVideoDuration2
                format.url = bean.twoVideoPath2
                formats.add(format)
                video.formats = formats
                videos.add(video)
                newsBean.video = videos
            }
            result.add(newsBean)
        }
        return result
    }

    /**
     * Builds the flag from the TimeUtils.checkZhiboTime results for both times. If either string
     * is null or empty, or the end result is above 0, it returns "2". Otherwise it returns "1"
     * when the start result is 0 or more, else "0". Example: end -1 and start 0 give "1"; end 0
     * and start -3 give "0".
     */
    private fun checkLiveFlag(startTime: String?, endTime: String?): String {
        val start = TimeUtils.checkZhiboTime(startTime)
        val end = TimeUtils.checkZhiboTime(endTime)
        return if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            if (end <= 0) {
                if (start >= 0) "1" else "0"
            } else {
                "2"
            }
        } else {
            "2"
        }
    }
}
