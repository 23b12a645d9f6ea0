/*
 * Loads vertical video lists and records watched items in local history. Both list methods build a
 * request, call the repository's blocking getNewsList inside a viewModelScope coroutine on the IO
 * dispatcher, and post progress to the one shared LiveData, state 1553 before the call and 1554
 * after it. insert2History is separate and uses RxJava.
 */
package com.galterio.zhinews.module.videoplay.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.debug.JLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class VerticalVideoViewModel(context: Context) : NewsDetailViewModel(context) {
    private val mRepository: VerticalVideoRepository = VerticalVideoRepository(context)

    /**
     * Both list methods post to this one LiveData, so observers cannot tell which method produced
     * a value; the wrapper carries only the pageIndex.
     */
    val videoListDataLiveData =
        MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()

    /**
     * 推荐list接口
     */
    fun getTuiJianList(
        keyWordList: List<String?>?,
        id: String?,
        type: String?,
        pageIndex: Int
    ) {
        // The same wrapper instance is changed and posted twice. postValue keeps only the latest
        // pending value, so a fast response may reach observers only as state 1554.
        val resp =
            ResponseWrapper.create<NewsReturnDataBean>(1553, "", pageIndex)
        // The !! needs getDefaultExceptionHandler to return non-null; otherwise a
        // NullPointerException is thrown before anything is launched.
        val handler = getDefaultExceptionHandler(videoListDataLiveData, resp)
        viewModelScope.launch(Dispatchers.IO + handler!!) {
            // Stops here without posting if the scope was already cancelled, for example after the
            // view model was cleared.
            ensureActive()
            resp.msg = getStringById(R.string.loading)
            resp.state = 1553
            videoListDataLiveData.postValue(resp)

            val requestParams = Http.RequestParams()
            requestParams.put("extendtype", "1")
            requestParams.put("page", pageIndex.toString())
            requestParams.put("pageSize", "30")
            requestParams.put("searchType", "2")
            requestParams.put("labelORSearch", "1")
            // The whole keyword list goes as a single JSON string parameter.
            requestParams.put("keyWord", GsonUtils.parserObject2Json(keyWordList))
            requestParams.put("banner", "0")
            requestParams.put("presentArticleId", id)
            requestParams.put("type", type)


            // This call blocks the IO thread. If it throws, the lines below are skipped and the
            // exception goes to the handler, so no state 1554 is posted.
            val data: NewsReturnDataBean = mRepository.getNewsList(requestParams)
            resp.data = data
            resp.state = 1554
            resp.msg = getStringById(R.string.load_success)
            videoListDataLiveData.postValue(resp)
        }
    }

    /**
     * 视频列表
     */
    fun getVideoList(
        catalogId: String?,
        presentId: String?,
        type: String?,
        pageIndex: Int
    ) {
        val resp =
            ResponseWrapper.create<NewsReturnDataBean>(1553, "", pageIndex)
        val handler = getDefaultExceptionHandler(videoListDataLiveData, resp)
        viewModelScope.launch(Dispatchers.IO + handler!!) {
            ensureActive()
            resp.msg = getStringById(R.string.loading)
            resp.state = 1553
            videoListDataLiveData.postValue(resp)

            val requestParams = Http.RequestParams()
            requestParams.put("catalogId", catalogId)
            requestParams.put("pagesize", "30")
            requestParams.put("page", pageIndex.toString())
            requestParams.put("extendtype", "1")
            requestParams.put("specialtype", "1")
            requestParams.put("banner", "0")
            requestParams.put("specialarticleflag", "1")
            requestParams.put("presentArticleId", presentId)
            requestParams.put("type", type)

            // As in getTuiJianList, state 1554 is posted only when this call returns normally.
            val data: NewsReturnDataBean = mRepository.getNewsList(requestParams)
            resp.data = data
            resp.state = 1554
            resp.msg = getStringById(R.string.load_success)
            videoListDataLiveData.postValue(resp)
        }
    }

    /**
     * 插入历史记录
     */
    fun insert2History(newsBean: NewsBean) {
        // The emitted empty string is ignored. It only starts the chain so the database insert
        // runs on the io scheduler. The true from map is discarded, and errors are only logged.
        Observable.just("").subscribeOn(Schedulers.io())
            .map {
                val appDatabase: AppDatabase = AppDatabase.getInstance(appContext)
                appDatabase.newsHistoryDao().insertBean(newsBean)
                true
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                },
                { t: Throwable? ->
                    JLog.e(t)
                })
    }
}
