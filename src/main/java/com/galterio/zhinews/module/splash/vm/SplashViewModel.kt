/*
 * Loads splash data off the main thread and reports progress through splashLiveData as one
 * ResponseWrapper. The wrapper is posted first with state 1553 and a loading message, then mutated
 * to state 1554 with the repository result. Errors go to the base class's default exception
 * handler, which receives the same LiveData and wrapper.
 */
package com.galterio.zhinews.module.splash.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.splash.bean.SplashBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SplashViewModel(context: Context) : SZTVViewModel(context) {

    private val mRepository = SplashRepository(context)

    val splashLiveData = MutableLiveData<ResponseWrapper<SplashBean>>()

    fun getSplashData() {
        val responseWrapper = ResponseWrapper.create<SplashBean>(
            1553, "", DEFAULT_FIRST_PAGE_INDEX
        )
        val handler = getDefaultExceptionHandler(splashLiveData, responseWrapper)
        // The IO dispatcher is needed because the repository performs blocking network calls and
        // preference writes.
        viewModelScope.launch(Dispatchers.IO + handler) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            splashLiveData.postValue(responseWrapper)

            val appInitData = mRepository.getSplashData()

            responseWrapper.msg = getStringById(R.string.load_success)
            responseWrapper.state = 1554
            responseWrapper.data = appInitData
            splashLiveData.postValue(responseWrapper)
        }
    }
}
