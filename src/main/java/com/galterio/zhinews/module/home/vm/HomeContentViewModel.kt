/*
 * Drives a paged home news column and a look-back menu list. Each call creates its own
 * ResponseWrapper and posts it with the loading message. It then runs the repository call on the
 * IO dispatcher inside viewModelScope, stores the result and posts the same wrapper with the
 * success state. An exception goes to the default handler bound to that LiveData and wrapper.
 * newsReturnDataLiveData also serves as the liveData that AbsComplexListViewModel reads, so the
 * list base class and direct observers see the same updates.
 */
package com.galterio.zhinews.module.home.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 首页Fragment 逻辑
 */
class HomeContentViewModel(context: Context) : AbsComplexListViewModel<NewsReturnDataBean>(context) {

    private val mRepository: HomeRepository = HomeRepository(context)
    val newsReturnDataLiveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()
    val lookBackLiveData = MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>()
    /**
     * Returns newsReturnDataLiveData itself rather than a separate object, so everything
     * getNewsList posts also reaches the base class.
     */
    override val liveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>>
        get() = newsReturnDataLiveData

    fun getNewsList(page: Int, menuId: String?) {
        // The wrapper records the requested page, so each posted result carries the page it
        // belongs to.
        val responseWrapper = ResponseWrapper.create<NewsReturnDataBean>(1553, "", page)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(newsReturnDataLiveData, responseWrapper)!!) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            newsReturnDataLiveData.postValue(responseWrapper)
            // Banner content is requested only with the first page. A page equal to
            // DEFAULT_FIRST_PAGE_INDEX sends banner 1, and any later page sends banner 0, so
            // appended pages carry no banner.
            val requestParams = Http.RequestParams().apply {
                //加载栏目banner
                if (page == DEFAULT_FIRST_PAGE_INDEX) {
                    put("banner", "1")
                } else {
                    put("banner", "0")
                }
            }
                    .put("catalogId", Utils.ensureNonNull(menuId))
                    .put("page", page.toString())
                    .put("siteid", "69")
                    .put("pageSize", "30")
                    .put("extendtype", "1")
                    .put("specialarticleflag", "1")
                    .put("specialtype", "1")
            val newsList = mRepository.getNewsList(requestParams)
            responseWrapper.data = newsList
            responseWrapper.state = 1554
            responseWrapper.msg = getStringById(R.string.load_success)
            newsReturnDataLiveData.postValue(responseWrapper)
        }
    }

    fun getLookBack() {
        val responseWrapper = ResponseWrapper.create<List<HomeMenuBean>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(lookBackLiveData, responseWrapper)!!) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            lookBackLiveData.postValue(responseWrapper)
            val lookback = mRepository.getLookBack()
            responseWrapper.data = lookback
            responseWrapper.state = 1554
            responseWrapper.msg = getStringById(R.string.load_success)
            lookBackLiveData.postValue(responseWrapper)
        }
    }

}
