/*
 * Loads the look-back menu list on the IO dispatcher and reports progress through a single
 * LiveData. It posts a wrapper in the loading state, calls the repository, and then posts that
 * same wrapper again with the data and the success state.
 */
package com.galterio.zhinews.module.lookback.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LookBackContentViewModel(context: Context) : AbsListViewModel<HomeMenuBean>(context) {
    private val mRepository = LookBackRepository(context)
    private val lookBackLiveData = MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>()
    override val liveData: MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>
        get() = lookBackLiveData

    fun getLookBack() {
        // 1553 is the loading state, 1554 the success state
        var responseWrapper = ResponseWrapper.create<List<HomeMenuBean>>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )
        // apply returns its receiver, so the exception handler holds the same wrapper object that
        // is later mutated. An error is therefore reported on the last state set before the
        // failure.
        viewModelScope.launch(
            Dispatchers.IO + getDefaultExceptionHandler(
                lookBackLiveData,
                responseWrapper
            )
        ) {
            // This throws if the scope was cancelled before the block ran, so no loading state is
            // posted.
            ensureActive()
            responseWrapper = responseWrapper.apply {
                msg = getStringById(R.string.loading)
                state = 1553
            }
            // postValue is used because this block runs off the main thread. A quick success post
            // can replace this value before observers see it.
            lookBackLiveData.postValue(responseWrapper)
            val lookBack = mRepository.getLookBack()
            responseWrapper = responseWrapper.apply {
                data = lookBack
                state = 1554
                msg = getStringById(R.string.load_success)
            }
            lookBackLiveData.postValue(responseWrapper)

        }
    }

}
