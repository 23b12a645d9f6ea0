/*
 * Runs news searches on the IO dispatcher and publishes their progress and results through one
 * LiveData, which is exposed as the list view model's liveData. Each request creates one
 * ResponseWrapper and posts it with state 1553 and a loading message. It then awaits
 * SearchRepository and posts the same wrapper again with the returned data, state 1554 and a
 * success message. Exceptions go to the default handler, which is built from the same LiveData and
 * wrapper.
 */
package com.galterio.zhinews.module.search.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.parser.GsonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SearchContentViewModel(val context: Context) :
    AbsComplexListViewModel<NewsReturnDataBean>(context) {

    private val mRepository = SearchRepository(context)

    private val newsReturnDataLiveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>> =
        MutableLiveData()

    /**
     * Exposes the private LiveData through the base class's liveData property, so callers read the
     * same wrapper that both searches post.
     */
    override val liveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>>
        get() = newsReturnDataLiveData

    /**
     * 按关键词分页搜索新闻，type 决定附加的分类参数
     * */
    fun getSearchWord(currentPage: Int, keyWord: String, type: Int) {
        // The wrapper records currentPage; this one object is mutated and posted for both the
        // loading state and the loaded state.
        val liveWrapper = ResponseWrapper.create<NewsReturnDataBean>(
            1553, "",
            currentPage, )
        val coroutineExceptionHandler = getDefaultExceptionHandler(newsReturnDataLiveData, liveWrapper)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // Throws a CancellationException before anything is posted if viewModelScope is no
            // longer active.
            ensureActive()
            liveWrapper.msg = getStringById(R.string.loading)
            liveWrapper.state = 1553
            newsReturnDataLiveData.postValue(liveWrapper)
            val param = Http.RequestParams()
            param.put("banner", "0")
            param.put("siteid", "69")
            // The keyword is sent as a JSON array holding that one word, not as a plain string.
            param.put("keyWord", GsonUtils.parserObject2Json(arrayOf(keyWord)))
            param.put("page", currentPage.toString())
            param.put("searchType", "2")
            param.put("extendtype", "1")
            val map: Map<String, String> = linkedMapOf(Pair("publishdate","0"))
            // Sort is sent as a JSON object mapping publishdate to "0".
            param.put("sort", GsonUtils.parserObject2Json(map))
            // Type 1 sends type 1 and type 2 sends type 5. Type 3 sends type 11 plus three
            // catalogids, type 4 sends only catalogids, and types 5 and 6 each send one catalogid.
            // Any other value sends only the base parameters.
            when (type) {
                1 -> {
                    param.put("type", "1")
                }
                2 -> {
                    param.put("type", "5")
                }
                3 -> {
                    val wordList = arrayOf("20012", "19951", "19952")
                    param.put("type", "11")
                    param.put("catalogids", GsonUtils.parserObject2Json(wordList))
                }
                4 -> {
                    val wordList = arrayOf("5690", "5691", "5692", "14772", "18306","5693")
                    param.put("catalogids", GsonUtils.parserObject2Json(wordList))
                }
                5 -> {
                    param.put("catalogid", "7088")
                }
                6 -> {
                    param.put("catalogid", "19953")
                }
            }
            // If this throws, the exception goes to coroutineExceptionHandler and the success post
            // below never runs.
            val newsReturnDataBean = mRepository.getNewsList(param)
            liveWrapper.data = newsReturnDataBean
            liveWrapper.state = 1554
            liveWrapper.msg = getStringById(R.string.load_success)
            // postValue is needed off the main thread; quick successive posts may be merged, so an
            // observer may see only the final state.
            newsReturnDataLiveData.postValue(liveWrapper)
        }
    }

    fun getSearchAll(keyWord: String) {
        val liveWrapper = ResponseWrapper.create<NewsReturnDataBean>(
            1553, "",
            DEFAULT_FIRST_PAGE_INDEX)
        val coroutineExceptionHandler = getDefaultExceptionHandler(newsReturnDataLiveData, liveWrapper)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            ensureActive()
            liveWrapper.msg = getStringById(R.string.loading)
            liveWrapper.state = 1553
            newsReturnDataLiveData.postValue(liveWrapper)
            val newsReturnDataBean = mRepository.getSearchAll(keyWord)
            liveWrapper.msg = getStringById(R.string.load_success)
            liveWrapper.state = 1554
            liveWrapper.data = newsReturnDataBean
            newsReturnDataLiveData.postValue(liveWrapper)
        }
    }
}
