/*
 * Exposes hot-label loading to the UI through hotLabelLiveData. getHotLabel works on the IO
 * dispatcher in viewModelScope. It posts one wrapper with state 1553, calls the repository, then
 * posts that same wrapper again with state 1554 and the data. A thrown exception goes to the
 * handler built from this LiveData and wrapper.
 */
package com.galterio.zhinews.module.search.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.search.bean.HotListBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SearchViewModel(context: Context) : SZTVViewModel(context) {
    private val mRepository = SearchRepository(context)

    val hotLabelLiveData = MutableLiveData<ResponseWrapper<HotListBean>>()
    fun getHotLabel(page: Int) {
        val wrapper = ResponseWrapper.create<HotListBean>(1553, "", page)
        val handler = getDefaultExceptionHandler(hotLabelLiveData, wrapper)

        viewModelScope.launch(Dispatchers.IO + handler!!) {
            // Ends the work at once if the scope was cancelled before the coroutine began.
            ensureActive()
            wrapper.apply {
                msg = getStringById(R.string.loading)
                state = 1553
            }
            hotLabelLiveData.postValue(wrapper)

            val data = mRepository.getHotLabel(page)

            wrapper.apply {
                msg = getStringById(R.string.load_success)
                state = 1554
                this.data = data
            }

            hotLabelLiveData.postValue(wrapper)
        }
    }

}
