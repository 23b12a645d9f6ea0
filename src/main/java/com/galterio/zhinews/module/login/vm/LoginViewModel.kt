/*
 * Requests an SMS verification code on an IO coroutine and reports progress through smsLiveData.
 * It posts a loading state first, then the repository's result with a sent message. Failures go to
 * the default exception handler, which is given the same live data and wrapper.
 */
package com.galterio.zhinews.module.login.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LoginViewModel(context: Context) : SZTVViewModel(context) {
    private val mRepository = LoginRepository(context)

    val smsLiveData: MutableLiveData<ResponseWrapper<String>> = MutableLiveData()

    fun getSmsCode(phone: String?, smsType: String) {
        // 1553: loading, 1554: code sent
        val smsResult = ResponseWrapper.create<String>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(
            Dispatchers.IO + getDefaultExceptionHandler(smsLiveData, smsResult)!!
        ) {
            // Stops before any state is posted if the view model's scope has already been
            // cancelled.
            ensureActive()
            smsResult.msg = getStringById(R.string.loading)
            smsResult.state = 1553
            smsLiveData.postValue(smsResult)

            val smsRes = mRepository.getSmsCode(phone, smsType)
            smsResult.msg = getStringById(R.string.verification_code_has_been_sent_to)
            smsResult.state = 1554
            smsResult.data = smsRes
            smsLiveData.postValue(smsResult)
        }
    }

}
