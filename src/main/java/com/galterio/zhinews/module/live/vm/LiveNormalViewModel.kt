/*
 * Exposes three LiveData streams, each filled by a coroutine on Dispatchers.IO that calls
 * LiveNormalRepository. Each call posts one wrapper object twice: first with state 1553 and the
 * loading text, then with state 1554, the load-success text and the result. Failures go through
 * getDefaultExceptionHandler, which is given the same LiveData and wrapper. checkRepeat keeps a
 * running set of ids so speakers already returned on earlier pages are dropped.
 */
package com.galterio.zhinews.module.live.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.bean.ReturnStatusDataBean
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.live.bean.SpeakerBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 直播直播VM
 */
class LiveNormalViewModel(context: Context) :
    AbsListViewModel<SpeakerBean>(context) {

    private val mRepository = LiveNormalRepository(context)
    /**
     * Ids already handed out by checkRepeat. Nothing in this class clears it, so it grows for the
     * lifetime of the ViewModel.
     */
    private val listZhiBoJianIdStr = arrayListOf<String>()

    // 嘉宾列表
    val speakerListLiveData = MutableLiveData<ResponseWrapper<List<SpeakerBean>>>()

    // 嘉宾总数量
    val speakerTotalLiveData = MutableLiveData<ResponseWrapper<Int>>()

    // 预约
    val returnStatusDataLiveData = MutableLiveData<ResponseWrapper<ReturnStatusDataBean>>()

    /**
     * Points the base list class at speakerListLiveData, so its list handling observes the same
     * stream.
     */
    override val liveData: MutableLiveData<ResponseWrapper<List<SpeakerBean>>>
        get() = speakerListLiveData

    fun getLiveDetailsTotal(id: String) {
        // Wrappers for non-paged calls carry DEFAULT_FIRST_PAGE_INDEX, while getLiveDetailsList
        // stores the requested page instead.
        val responseWrapper =
            ResponseWrapper.create<Int>(
                1553,
                "",
                DEFAULT_FIRST_PAGE_INDEX
            )
        // The !! throws NullPointerException here, before any coroutine starts, if the base
        // returns null.
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            getDefaultExceptionHandler(speakerTotalLiveData, responseWrapper)!!
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            // Throws CancellationException if viewModelScope is already cancelled, which skips the
            // request.
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            // postValue keeps only the latest pending value and this wrapper is mutated in place,
            // so an observer can miss the 1553 state if the request finishes before the main
            // thread runs.
            speakerTotalLiveData.postValue(responseWrapper)
            // A blocking network call; any exception it throws skips the success post and reaches
            // the exception handler.
            val data = mRepository.getLiveDetailsTotal(id)
            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = data
            speakerTotalLiveData.postValue(responseWrapper)
        }
    }

    /**
     * pageSize defaults to 10 items per request.
     */
    fun getLiveDetailsList(id: String, page: Int, pageSize: Int = 10) {
        val responseWrapper =
            ResponseWrapper.create<List<SpeakerBean>>(
                1553,
                "",
                page
            )
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            getDefaultExceptionHandler(speakerListLiveData, responseWrapper)!!
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            speakerListLiveData.postValue(responseWrapper)
            // The returned page may overlap earlier ones; callers can filter it through
            // checkRepeat.
            val list = mRepository.getLiveDetailsList(id, page, pageSize)
            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = list
            speakerListLiveData.postValue(responseWrapper)
        }
    }

    // 预约
    fun subscribe(id: String?, status: Int) {
        val responseWrapper = ResponseWrapper.create<ReturnStatusDataBean>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )
        val coroutineExceptionHandler: CoroutineExceptionHandler =
            getDefaultExceptionHandler(returnStatusDataLiveData, responseWrapper)!!
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            returnStatusDataLiveData.postValue(responseWrapper)
            val list = mRepository.subscribe(id, status)
            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = list
            returnStatusDataLiveData.postValue(responseWrapper)
        }
    }

    /**
     * Returns the new items in their input order and records their ids. For example, with seen ids
     * {a} and input [a, b, b], it returns [b] and the seen set becomes {a, b}. Null or empty input
     * returns an empty list.
     */
    fun checkRepeat(listData: List<SpeakerBean>?): List<SpeakerBean> {
        val list = arrayListOf<SpeakerBean>()
        if (!listData.isNullOrEmpty()) {
            for (ziXunBean in listData) {
                // contains scans the whole list, so each call costs the input size times the
                // number of ids seen.
                if (!listZhiBoJianIdStr.contains(ziXunBean.id)) {
                    listZhiBoJianIdStr.add(ziXunBean.id)
                    list.add(ziXunBean)
                }
            }
        }
        return list
    }
}
