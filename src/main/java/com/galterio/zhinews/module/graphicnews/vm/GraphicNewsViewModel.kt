/*
 * Runs three background loads, a short news list, graphic-news ads and text translation, each
 * reported through its own LiveData of ResponseWrapper. Every method follows the same sequence:
 * create a wrapper in state 1553, launch on Dispatchers.IO with an exception handler tied to that
 * LiveData and wrapper, and post the loading message. It then calls the blocking
 * GraphicNewsRepository method, sets the data, state 1554 and the success message, and posts
 * again.
 */
package com.galterio.zhinews.module.graphicnews.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class GraphicNewsViewModel(context: Context) : NewsDetailViewModel(context) {

    /**
     * Repository calls block, which is why every launch below uses Dispatchers.IO.
     */
    private val mRepository = GraphicNewsRepository(context)
    /**
     * Each LiveData receives the same wrapper object twice per call, first with the loading state
     * and then with data; the state field is what separates the two.
     */
    val newsReturnDataLiveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()
    val newsAdLiveData = MutableLiveData<ResponseWrapper<List<NewsBean>>>()
    val translateLiveData = MutableLiveData<ResponseWrapper<List<String>>>()

    fun getNewsList(type: Int, secondType: Int, keyWord: String?, id: String?) {
        val responseWrapper = ResponseWrapper.create<NewsReturnDataBean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        // Uncaught exceptions in the launched coroutine, such as SZTVException from parsing, are
        // delivered to this handler because it is part of the launch context.
        val exceptionHandler = getDefaultExceptionHandler(newsReturnDataLiveData, responseWrapper)
        //请求新闻列表
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // If the scope was cancelled before the coroutine ran, this throws
            // CancellationException and nothing is posted.
            ensureActive()
            responseWrapper.setMsg(getStringById(R.string.loading))
            responseWrapper.setState(1553)
            newsReturnDataLiveData.postValue(responseWrapper)

            val params = Http.RequestParams()
            // For ad, special and morning types the server type comes from secondType; e.g. type
            // AD_50 with secondType 7 sends type=7, while any other type sends itself.
            if (type == Constants.NewsType.AD_50 || type == Constants.NewsType.SPECIAL_51 || type == Constants.NewsType.MORNING) {
                params.put("type", "$secondType")
            } else {
                params.put("type", "$type")
            }
            params.put("banner", "0")
            params.put("searchType", "2")
            params.put("labelORSearch", "1")
            params.put("extendtype", "1")
            params.put("keyWord", keyWord)
            params.put("presentArticleId", id)
            // Always the first page with three items, so this is a short fixed list rather than a
            // paged one; keyWord and id are passed as given.
            params.put("page", "1")
            params.put("siteid", "69")
            params.put("pagesize", "3")
            val newsList: NewsReturnDataBean = mRepository.getNewsList(params)
            responseWrapper.setData(newsList)
            responseWrapper.setState(1554)
            responseWrapper.setMsg(getStringById(R.string.load_success))
            newsReturnDataLiveData.postValue(responseWrapper)
        }
    }

    fun getGraphicNewsAd() {
        val responseWrapper = ResponseWrapper.create<List<NewsBean>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(newsAdLiveData, responseWrapper)
        //请求图文新闻广告
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ensureActive()
            responseWrapper.setMsg(getStringById(R.string.loading))
            responseWrapper.setState(1553)
            newsAdLiveData.postValue(responseWrapper)
            // Returns an empty list rather than null when the server has no news, so setData
            // always gets a list.
            val graphicNewsAd = mRepository.getGraphicNewsAd()
            responseWrapper.setMsg(getStringById(R.string.load_success))
            responseWrapper.setState(1554)
            responseWrapper.setData(graphicNewsAd)
            newsAdLiveData.postValue(responseWrapper)
        }
    }

    fun postTranslateContent(target: String, sourceTextList: MutableList<String>) {
        val responseWrapper = ResponseWrapper.create<List<String>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(translateLiveData, responseWrapper)
        //翻译
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ensureActive()
            responseWrapper.setMsg(getStringById(R.string.loading))
            responseWrapper.setState(1553)
            translateLiveData.postValue(responseWrapper)
            // Blocks until every batch of at most ten strings has been translated; the result
            // keeps the order of sourceTextList, and the caller's list is left unchanged.
            val translateContent = mRepository.postTranslateContent(target, sourceTextList)
            responseWrapper.setMsg(getStringById(R.string.load_success))
            responseWrapper.setState(1554)
            responseWrapper.setData(translateContent)
            // The success value is posted only after all batches succeed; a failure in any batch
            // skips this post and goes to the exception handler.
            translateLiveData.postValue(responseWrapper)
        }
    }
}
