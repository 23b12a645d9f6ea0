/*
 * Loads the news list for one or more special-topic catalogs in a single request and publishes
 * progress through specificDataLiveData. getSpecificList builds one ResponseWrapper and posts it
 * with the loading message and state 1553. It then fetches through HomeRepository on the IO
 * dispatcher, fills in the data, and posts the same wrapper again with state 1554 and the success
 * message. Failures go to the default exception handler, which is given the same LiveData and
 * wrapper.
 */
package com.galterio.zhinews.module.home.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 *   desc   : 专题栏目ViewModel
 */
class HomeContentSpecificViewModel(context: Context) : SZTVViewModel(context) {

    private val mRepository: HomeRepository = HomeRepository(context)
    val specificDataLiveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>> = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()


    fun getSpecificList(menuIds: String?) {
        // The wrapper is created before the launch so the exception handler and the coroutine body
        // report through the same object.
        val responseWrapper = ResponseWrapper.create<NewsReturnDataBean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(specificDataLiveData, responseWrapper)!!) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            specificDataLiveData.postValue(responseWrapper)
            // Only the first page is requested, with a page size of 100 and banner off, so this
            // list is never paged.
            val requestParams = Http.RequestParams()
                    .put("banner", "0")
                    .put("catalogIds", Utils.ensureNonNull(menuIds))
                    .put("page", DEFAULT_FIRST_PAGE_INDEX.toString())
                    .put("siteid", "69")
                    .put("pagesize", "100")
            val newsList = mRepository.getNewsList(requestParams)
            responseWrapper.data = newsList
            responseWrapper.state = 1554
            responseWrapper.msg = getStringById(R.string.load_success)
            specificDataLiveData.postValue(responseWrapper)
        }
    }

}
