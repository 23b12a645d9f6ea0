/*
 * Loads a special's detail and its paged news lists on background coroutines and publishes the
 * progress of each request through LiveData. Each public method builds one ResponseWrapper, posts
 * it with the loading string, fills it from SpecialRepository, then posts it again with the
 * success string and the data. Both list methods share one LiveData, which also backs the
 * overridden liveData property, while the detail goes to specialLiveData. Failures go to the base
 * class's default exception handler, which is given the target LiveData and the wrapper.
 */
package com.galterio.zhinews.module.special.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.special.bean.ReturnSpecialBean
import com.galterio.zhinews.parser.GsonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SpecialContentViewModel(context: Context) :
    AbsComplexListViewModel<NewsReturnDataBean>(context) {

    /**
     * Built once per view model, and every fetch below calls it from an IO coroutine.
     */
    private val mRepository: SpecialRepository = SpecialRepository(context)

    fun getSpecialList(page: Int) {
        // Created before launch so that the exception handler and both posts use the same wrapper
        // object.
        val responseWrapper =
            ResponseWrapper.create<NewsReturnDataBean>(1553, "", page)

        // The IO dispatcher is used because the repository request blocks the thread until the
        // response arrives.
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(
            specialListLiveData,
            responseWrapper
        )!!) {
            // Throws CancellationException, skipping both posts, if the view model's scope is
            // already cancelled.
            ensureActive()

            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            // postValue hands the value to the main thread later, and this same object is changed
            // and posted again below, so observers may see only the final state.
            specialListLiveData.postValue(responseWrapper)

            val params = Http.RequestParams()
            params.put("catalogid", "19953")
            params.put("page", page.toString())
            params.put("siteid", "69")
            params.put("pagesize", "10")
            params.put("extendtype", "1")
            params.put("type", "8")

            val orderByMap = mutableMapOf<String, String>()
            orderByMap["publishdate"] = "0"
            orderByMap["topFlag"] = "0"

            // A thrown error skips the success post and goes to the exception handler.
            val data = mRepository.getNewsList(params)

            responseWrapper.data = data
            responseWrapper.state = 1554
            responseWrapper.msg = getStringById(R.string.load_success)
            specialListLiveData.postValue(responseWrapper)

        }

    }

    /**
     * Publishes to specialLiveData rather than the list channel, so a detail load never replaces a
     * list wrapper.
     */
    fun getSpecialDetail(specialId: String?) {
        // No paging applies here, so DEFAULT_FIRST_PAGE_INDEX fills the page argument.
        val responseWrapper =
            ResponseWrapper.create<ReturnSpecialBean>(
                1553,
                "",
                DEFAULT_FIRST_PAGE_INDEX
            )
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(
            specialLiveData,
            responseWrapper
        )!!) {
            ensureActive()

            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            specialLiveData.postValue(responseWrapper)

            val data = mRepository.getSpecialDetail(specialId)

            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = data
            specialLiveData.postValue(responseWrapper)

        }

    }

    /**
     * Shared by getSpecialList and getSpecialDetailsList, so observers see whichever of the two
     * posts last.
     */
    private val specialListLiveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()
    /**
     * Unlike getSpecialList, the caller supplies the catalogs, banner is sent as 0 and no type
     * parameter is sent.
     */
    fun getSpecialDetailsList(page: Int,catalogids:List<String>) {
        val responseWrapper =
            ResponseWrapper.create<NewsReturnDataBean>(1553, "", page)

        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(
            specialListLiveData,
            responseWrapper
        )!!) {
            ensureActive()

            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            specialListLiveData.postValue(responseWrapper)

            val params = Http.RequestParams()
            // The whole id list is sent as a single string built by GsonUtils.
            params.put("catalogids", GsonUtils.parserObject2Json(catalogids))
            params.put("banner", "0")
            params.put("page", page.toString())
            params.put("siteid", "69")
            params.put("pagesize", "10")
            params.put("extendtype", "1")

            val data = mRepository.getNewsList(params)
            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = data
            specialListLiveData.postValue(responseWrapper)

        }

    }
    /**
     * Points the base class's liveData at the list channel, so results from both list methods
     * appear there.
     */
    override val liveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>>
        get() = specialListLiveData

    val specialLiveData = MutableLiveData<ResponseWrapper<ReturnSpecialBean>>()
}
