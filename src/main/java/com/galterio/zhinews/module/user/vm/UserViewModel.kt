/*
 * Runs an integral update on the IO dispatcher and reports progress to observers through
 * updateIntegralLiveData. A single ResponseWrapper is created per call and mutated: it is posted
 * first with a loading message and then with the success message and the response data. The same
 * wrapper and LiveData go to the default exception handler, so failures are reported through that
 * handler.
 */
package com.galterio.zhinews.module.user.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class UserViewModel(context: Context) : SZTVViewModel(context) {
    private val mRepository = UserRepository(context)

    val updateIntegralLiveData = MutableLiveData<ResponseWrapper<Boolean>>()

    fun updateIntegral(integralType: String, sourceId: String?, timeInMin: Int) {
        val result = ResponseWrapper.create<Boolean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val defaultExceptionHandler = getDefaultExceptionHandler(updateIntegralLiveData, result)

        // The blocking repository call runs on IO, and the handler in the context receives
        // exceptions thrown by the coroutine.
        viewModelScope.launch(Dispatchers.IO + defaultExceptionHandler!!) {
            // If the scope is already cancelled, this throws before anything is posted.
            ensureActive()

            result.msg = getStringById(R.string.loading)
            result.state = 1553
            updateIntegralLiveData.postValue(result)

            val responseBody = mRepository.updateIntegral(integralType, sourceId, timeInMin)

            result.msg = getStringById(R.string.request_success)
            result.state = 1554
            result.data = responseBody
            updateIntegralLiveData.postValue(result)
        }
    }
}
