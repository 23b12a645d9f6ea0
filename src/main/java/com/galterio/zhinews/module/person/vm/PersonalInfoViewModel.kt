/*
 * Runs the profile and phone-binding operations as fire-and-forget calls, each launching a
 * coroutine on the IO dispatcher inside viewModelScope. Every call builds one ResponseWrapper and
 * posts it with state 1553 and a loading message. It then awaits the matching
 * PersonalInfoRepository suspend function and mutates that same wrapper to state 1554, attaching
 * the result before posting it again. Six operations share upInfoLiveData, so its observer cannot
 * tell from the value alone which of them produced it. SMS codes and user details each get their
 * own LiveData.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.user.m.UserInfoBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PersonalInfoViewModel(context: Context) : SZTVViewModel(context) {
    /**
     * All data work is delegated to this repository, built from the same context as the base
     * class.
     */
    private val mRepository = PersonalInfoRepository(context)

    /**
     * Shared by upHead, upInfo, changePhone, bindPhone, deletePhone and deleteSocial; overlapping
     * calls interleave their posts here.
     */
    val upInfoLiveData = MutableLiveData<ResponseWrapper<Data>>()
    val userInfoBeanLiveData = MutableLiveData<ResponseWrapper<UserInfoBean>>()
    /**
     * Carries the SMS request result, whose payload is a String.
     */
    val smsLiveData: MutableLiveData<ResponseWrapper<String>> = MutableLiveData()

    /**
     * 上传头像
     */
    fun upHead(file: File?) {
        // Created before launch so that one instance can be handed both to the exception handler
        // and to the coroutine that fills it.
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        // Bound to the same LiveData and wrapper, so a failure can be reported on the stream this
        // call normally posts to.
        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        // The !! throws in the caller's thread if no handler is returned. Because the handler is
        // in the context, a throw from the repository call ends the coroutine before the success
        // post.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            // Throws CancellationException if viewModelScope was already cancelled, for example
            // when the ViewModel is cleared, so nothing is posted.
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            // postValue is needed because this runs off the main thread. Posts made before the
            // main thread dispatches are merged, so observers may see only the later one.
            upInfoLiveData.postValue(rspWrapData)

            // The file is passed through even when null.
            val data = mRepository.upLoadFile(file)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            // Mutating the already-posted instance means observers holding it see these new fields
            // too.
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**
     * 上传用户信息
     */
    fun upInfo(nickName: String?) {
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            upInfoLiveData.postValue(rspWrapData)

            // The nickname is forwarded unchanged, null included.
            val data = mRepository.upInfo(nickName)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**
     * 更换手机号
     */
    fun changePhone(phone: String?, code: String?) {
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            upInfoLiveData.postValue(rspWrapData)

            // The phone number and verification code go to the repository together in one request.
            val data = mRepository.changePhone(phone, code)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String?, code: String?, openid: String?, platForm: String?) {
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            upInfoLiveData.postValue(rspWrapData)

            // Unlike changePhone, this also sends openid and platForm.
            val data = mRepository.bindPhone(phone, code, openid, platForm)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**
     * 解绑手机号
     */
    fun deletePhone(phone: String?, code: String?) {
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            upInfoLiveData.postValue(rspWrapData)

            // Its result is posted to upInfoLiveData, just like a bind.
            val data = mRepository.deletePhone(phone, code)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**
     * 解绑第三方
     */
    fun deleteSocial(openid: String?) {
        val rspWrapData = ResponseWrapper.create<Data>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(upInfoLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            upInfoLiveData.postValue(rspWrapData)

            // Only the openid identifies what is unbound.
            val data = mRepository.deleteSocial(openid)

            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = data

            upInfoLiveData.postValue(rspWrapData)
        }

    }

    /**获取短信验证码 */
    fun getSmsCode(phone: String?, smsType: String) {
        // This wrapper is typed String, matching smsLiveData rather than upInfoLiveData.
        val rspWrapData = ResponseWrapper.create<String>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        // Failures are reported on smsLiveData, so they never reach observers of upInfoLiveData.
        val exceptionHandler = getDefaultExceptionHandler(smsLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            smsLiveData.postValue(rspWrapData)

            val baseVo = mRepository.getSmsCode(phone, smsType)

            // The success message differs from the other operations and tells the user a code was
            // sent.
            rspWrapData.msg = getStringById(R.string.verification_code_has_been_sent_to)
            rspWrapData.state = 1554
            rspWrapData.data = baseVo

            smsLiveData.postValue(rspWrapData)
        }

    }

    /**个人信息 */
    fun getUserInfo() {
        val rspWrapData = ResponseWrapper.create<UserInfoBean>(
            1553,
            "",
            DEFAULT_FIRST_PAGE_INDEX
        )

        val exceptionHandler = getDefaultExceptionHandler(userInfoBeanLiveData, rspWrapData)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            ensureActive()

            rspWrapData.msg = getStringById(R.string.loading)
            rspWrapData.state = 1553
            userInfoBeanLiveData.postValue(rspWrapData)

            val baseVo = mRepository.getUserDetail()

            // Success here uses the request_success string instead of load_success.
            rspWrapData.msg = getStringById(R.string.request_success)
            rspWrapData.state = 1554
            rspWrapData.data = baseVo
            userInfoBeanLiveData.postValue(rspWrapData)
        }

    }

}
