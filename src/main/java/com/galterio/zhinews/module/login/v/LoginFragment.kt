/*
 * Runs a login screen that signs in either by phone number plus SMS code or through a WeChat, QQ
 * or Sina profile fetched with UMShareAPI. Text watchers save the phone number and enable the
 * login button. Asking for a code starts a one-second countdown on mMainHandler and calls
 * LoginViewModel, whose smsLiveData is observed by onGetSmsCodeDataChanged. Every UserManager
 * login call passes this fragment as the listener, so results come back through onUserLogining,
 * onUserLoginFailed and onUserLogin. currentTime is shared by the countdown runnable, the SMS
 * response handler and finishWidthSuccess, while mGoToBind and mThirdAccount carry a third-party
 * login across the bind-phone page into onResume.
 */
package com.galterio.zhinews.module.login.v

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.LoginFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.login.vm.LoginViewModel
import com.galterio.zhinews.module.user.OnUserLoginListener
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.ThirdAccountBean
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.RegexUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Implements OnUserLoginListener itself, so SMS, third-party and detail-refresh calls to
 * UserManager all report to the callbacks at the end of this class.
 */
class LoginFragment : SZTVFragment(), OnUserLoginListener {
    private var _binding: LoginFragmentBinding? = null
    /**
     * Seconds left before a new code may be requested: set to 60 on request, lowered by
     * mCountDownRunnable, and set back to 0 on an SMS failure state or a successful login.
     */
    private var currentTime = 0
    private var mViewModel: LoginViewModel? = null
    private val TIME_TO_COUNT_DOWN = 60
    /**
     * updateVerifyCodeView writes the second it displays under this key on every tick.
     */
    private var MMKV_KEY_COUNT_DOWN = "sms_count_down_point"
    /**
     * Written on every phone edit and read once in initVariables to refill the field.
     */
    private val MMKV_KEY_PHONE = "login_phone_number"
    /**
     * Set only in onUserLogin when the returned user lacks a usable mobile, and read in onResume
     * after the bind-phone page returns.
     */
    private var mGoToBind = false
    /**
     * Built from the third-party profile in onComplete; onUserLogin passes its accountNumber and
     * loginPlatform to the bind-phone page.
     */
    private var mThirdAccount: ThirdAccountBean? = null

    override fun createView(): Int {
        return R.layout.login_fragment
    }

    override fun initViews(view: View?) {
        // Binds to the base class's rootView rather than the view parameter; initVariables also
        // writes through _binding, so it depends on this having run first.
        _binding = LoginFragmentBinding.bind(rootView)

        toolbar?.setBackgroundResource(R.color.transparent)
        ViewUtils.fitsStatusBars(_binding?.appBarContainer)
        ViewUtils.fitsNavigationBars(_binding?.bottomViewContainer)

        // Every clickable view shares one listener and is dispatched by id in onSingleClick.
        _binding?.rootView?.setOnClickListener(mOnSingleClickListener)
        _binding?.ivClearMobile?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnGetSmsCode?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnLogin?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvPrivacyAgreement?.setOnClickListener(mOnSingleClickListener)

        _binding?.btnWechat?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnQQ?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnSina?.setOnClickListener(mOnSingleClickListener)

        // Posting the focus request delays it to a later pass of the message loop, after the rest
        // of this setup has run.
        _binding?.etPhone?.post { _binding?.etPhone?.requestFocus() }
        _binding?.etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires for typed edits and also for setText from the clear button and initVariables,
            // so the saved number always matches the field, including a partly typed one.
            override fun afterTextChanged(s: Editable?) {
                val phone = _binding?.etPhone?.text?.toString() ?: ""
                // The clear icon shows only when the field has text and has focus, e.g. a focused
                // empty field hides it.
                _binding?.ivClearMobile?.setVisible(phone.isNotEmpty() && _binding?.etPhone?.hasFocus() == true)

                SPUtils.putString(mActivity, MMKV_KEY_PHONE, phone)
                updateLoginButtonStatus()
            }
        })

        // Focus can change without any text change, so visibility is recomputed here under the
        // same rule as the text watcher.
        _binding?.etPhone?.setOnFocusChangeListener { _, hasFocus ->
            val phone = _binding?.etPhone?.text?.toString() ?: ""
            _binding?.ivClearMobile?.setVisible(phone.isNotEmpty() && hasFocus)
        }

        _binding?.etSmsCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonStatus()
            }
        })
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        )[LoginViewModel::class.java]
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        mViewModel?.smsLiveData?.observe(this) { responseBean ->
            onGetSmsCodeDataChanged(responseBean)
        }

        //设置默认值
        val phone = SPUtils.getString(mActivity, MMKV_KEY_PHONE, "")
        // The setText triggers the phone watcher, which stores the same value again and refreshes
        // the login button.
        _binding?.etPhone?.setText(phone)
        Utils.selectionLast(_binding?.etPhone)
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        JLog.d("onResume")
        // A third-party login that needed binding has just come back: a valid stored mobile leads
        // to a detail refresh reported to this listener, otherwise the session is logged out.
        if (mGoToBind) {
            JLog.d("onResume mGoToBind")
            val userInfo: UserInfoBean? = UserManager.getInstance(requireContext()).getUserInfo()
            JLog.d("onResume " + userInfo?.mobile)
            if (RegexUtils.isPhoneNumberValid(userInfo?.mobile)) {
                UserManager.getInstance(requireContext())
                    .getUserDetails(userInfo?.userid, userInfo?.token, this)
            } else {
                UserManager.getInstance(requireContext()).logout()
            }
        }
        // The code field is cleared on every resume, which also disables the login button through
        // its watcher.
        _binding?.etSmsCode?.setText("")
    }

    override fun onDestroy() {
        // Removing the pending tick before super ensures no countdown step touches views after
        // destroy.
        stopCountDownRunnable()
        super.onDestroy()
    }

    override fun onSingleClick(v: View?) {
        val vId = v?.id
        if (vId == R.id.rootView) {
            Utils.hideInput(mActivity, v)
        } else if (vId == R.id.ivClearMobile) {
            _binding?.etPhone?.setText("")
        } else if (vId == R.id.btnGetSmsCode) {
            startGetSmsCode()
        } else if (vId == R.id.btnLogin) {
            startSmsLogin()
        } else if (vId == R.id.tvPrivacyAgreement) {
            PageJumpUtils.startPrivacyAgreementPage(mActivity, true)
        } else if (vId == R.id.btnWechat) {
            startWechatLogin()
        } else if (vId == R.id.btnQQ) {
            startQQLogin()
        } else if (vId == R.id.btnSina) {
            startSinaLogin()
        }
    }

    private fun startGetSmsCode() {
        // The agreement checkbox gates every login path; unchecked, only a toast is shown.
        if (_binding?.cbAgreement?.isChecked == true) {
            val phone = _binding?.etPhone?.text?.toString()?.trim()

            if (Utils.isEmpty(phone)) {
                showToast(R.string.please_input_phone_number)
                _binding?.etPhone?.requestFocus()
            } else if (!RegexUtils.isPhoneNumberValid(phone)) {
                showToast(R.string.please_input_valid_phone_number)
                _binding?.etPhone?.requestFocus()
            } else {
                // The countdown starts before the request is sent; if the response carries state
                // 1556, the handler stops it and re-enables the button.
                currentTime = TIME_TO_COUNT_DOWN
                startCountDownRunnable()
                mViewModel?.getSmsCode(phone, "1")
            }
        } else {
            showToast(R.string.please_agree_privacy)
        }
    }

    private fun startSmsLogin() {
        if (_binding?.cbAgreement?.isChecked == true) {
            val phone = _binding?.etPhone?.text?.toString()?.trim()

            if (Utils.isEmpty(phone)) {
                showToast(R.string.please_input_phone_number)
                _binding?.etPhone?.requestFocus()
            } else if (!RegexUtils.isPhoneNumberValid(phone)) {
                showToast(R.string.please_input_valid_phone_number)
                _binding?.etPhone?.requestFocus()
            } else {
                // Format checks on the phone happen only here and in startSmsLogin; the button's
                // enabled state just requires non-empty text.
                val smsCode = _binding?.etSmsCode?.text?.toString()?.trim()
                if (smsCode.isNullOrEmpty()) {
                    showToast(R.string.please_input_phone_verify_code)
                    _binding?.etSmsCode?.requestFocus()
                } else {
                    UserManager.getInstance(mActivity).loginBySMS(phone, smsCode, this)
                }
            }
        } else {
            showToast(R.string.please_agree_privacy)
        }
    }

    private fun startWechatLogin() {
        if (_binding?.cbAgreement?.isChecked == true) {
            // The result arrives asynchronously in mUMAuthListener; WeChat, QQ and Sina share that
            // one listener and differ only in SHARE_MEDIA.
            UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, mUMAuthListener)
        } else {
            showToast(R.string.please_agree_privacy)
        }
    }

    private fun startQQLogin() {
        if (_binding?.cbAgreement?.isChecked == true) {
            UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, mUMAuthListener)
        } else {
            showToast(R.string.please_agree_privacy)
        }
    }

    private fun startSinaLogin() {
        if (_binding?.cbAgreement?.isChecked == true) {
            UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.SINA, mUMAuthListener)
        } else {
            showToast(R.string.please_agree_privacy)
        }
    }

    private val mUMAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            JLog.d("login onStart, platform:$platform")
        }

        // The profile key for the account id depends on the platform: openid for WEIXIN and QQ,
        // uid for SINA. Any other platform shows a toast and returns without logging in.
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            JLog.d("login onComplete, platform:$platform, action:$action, data:$data")
            val name = data?.get("name")
            val iconUrl = data?.get("iconurl")

            var accountNumber: String?
            var plat: String
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    accountNumber = data?.get("openid")
                    plat = "app_wechat"
                }
                SHARE_MEDIA.QQ -> {
                    accountNumber = data?.get("openid")
                    plat = "app_qq"
                }
                SHARE_MEDIA.SINA -> {
                    accountNumber = data?.get("uid")
                    plat = "app_wb"
                }
                else -> {
                    val format = getStringById(R.string.login_unsupported_platform)
                    val platformName = if (platform == null) "" else platform.name
                    showToast(String.format(format!!, platformName))
                    return
                }
            }

            val sex = data?.get("gender")
            // Gender text maps to 1 or 0 for the two compared values; anything else, including a
            // missing entry, gives -1.
            val gender = if (sex == "男") 1 else if (sex == "女") 0 else -1
            // The account is stored before the call because onUserLogin later reads it to open the
            // bind page.
            if (!accountNumber.isNullOrEmpty()) {
                mThirdAccount = ThirdAccountBean(accountNumber, name, iconUrl, plat, gender)

                // 开始调用登录接口
                UserManager.getInstance(mActivity).loginByThirdAccount(mThirdAccount, true, this@LoginFragment)
            } else {
                showToast("accountNumber为空")
                JLog.w("accountNumber is null or empty, ignore login, accountNumber:$accountNumber")
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            JLog.e("login onError, platform:$platform, action:$action, e:$t")
            toastMessage("授权失败，请重试")
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            JLog.d("login onCancel, platform:$platform, action:$action")
            toastMessage(R.string.user_cancel_login)
        }
    }

    /**
     * 1553 shows loading and 1555 restores the view. 1556 toasts, stops the countdown and sets it
     * to 0 so the button reads retry. 1554 toasts and moves focus and the keyboard to the code
     * field. A null response falls to else and toasts a null state.
     */
    private fun onGetSmsCodeDataChanged(responseBean: ResponseWrapper<String>?) {
        when (responseBean?.state) {
            1553 -> showLoadingView()
            1555 -> showNormalView()
            1556 -> {
                showToast(responseBean.msg)
                showNormalView()
                stopCountDownRunnable()
                currentTime = 0
                updateVerifyCodeView(currentTime)
            }
            1554 -> {
                showToast(responseBean.msg)
                showNormalView()
                _binding?.etSmsCode?.requestFocus()
                Utils.showInput(mActivity, _binding?.etSmsCode)
            }
            else -> showToast("Not handler the state code:" + responseBean?.state)
        }
    }

    /**
     * 更新登录按钮的状态
     */
    private fun updateLoginButtonStatus() {
        val phone = _binding?.etPhone?.text?.toString()?.trim()
        val smsCode = _binding?.etSmsCode?.text?.toString()?.trim()

        _binding?.btnLogin?.let {
            val enabled = !phone.isNullOrEmpty() && !smsCode.isNullOrEmpty()
            it.isEnabled = enabled
            // The text colour follows the enabled state: a colour state list when enabled, a fixed
            // colour when disabled.
            if (it.isEnabled) {
                it.setTextColor(getColorStateListById(R.color.tint_white_colors))
            } else {
                it.setTextColor(getColorById(R.color.colorOnPrimary))
            }
        }
    }

    /**
     * Each tick shows the current value and, while it is above 0, schedules the next tick and
     * decrements. From 60 the display runs 60, 59 … 1, 0, and the tick showing 0 re-enables the
     * button and schedules nothing more.
     */
    private val mCountDownRunnable: CancelableRunnable = object : CancelableRunnable() {
        override fun realRun() {
            updateVerifyCodeView(currentTime)
            if (currentTime > 0) {
                mMainHandler.postDelayed(this, 1000)
                currentTime--
            }
        }
    }

    private fun startCountDownRunnable() {
        // Queued ticks are removed before posting a new one, so repeated taps never run two
        // countdown chains at once.
        stopCountDownRunnable()
        mCountDownRunnable.reset()
        mMainHandler.post(mCountDownRunnable)
    }

    private fun stopCountDownRunnable() {
        mMainHandler.removeCallbacks(mCountDownRunnable)
        mCountDownRunnable.cancel()
    }

    private fun updateVerifyCodeView(second: Int) {
        // The null check lets late calls after the view is gone skip all updates, including the
        // saved value.
        if (_binding?.btnGetSmsCode != null) {
            if (second <= 0) {
                _binding?.btnGetSmsCode?.isEnabled = true
                _binding?.btnGetSmsCode?.setText(R.string.get_verify_code_retry)
                _binding?.btnGetSmsCode?.setTextColor(getColorStateListById(R.color.tint_primary_colors))
            } else {
                _binding?.btnGetSmsCode?.isEnabled = false
                _binding?.btnGetSmsCode?.text =
                    String.format(getString(R.string.send_countdown), second.toString())
                _binding?.btnGetSmsCode?.setTextColor(getColorStateListById(R.color.colorPrimary))
            }
            SPUtils.putInt(mActivity, MMKV_KEY_COUNT_DOWN, second)
        }
    }

    private fun finishWidthSuccess() {
        currentTime = 0
        updateVerifyCodeView(currentTime)
        val data = Intent()
        // Extras from the launching intent are copied into the result, so the caller gets back
        // what it passed in along with RESULT_OK.
        val bundle = mActivity.intent?.extras
        if (null != bundle) {
            data.putExtras(bundle)
        }
        finish(Activity.RESULT_OK, data)
    }

    override fun onUserLogining() {
        showLoadingView(getStringById(R.string.logining))
    }

    override fun onUserLoginFailed(errorMsg: String?, errorCode: Int) {
        showToast(errorMsg)
        showNormalView()
    }

    override fun onUserLogin(user: UserInfoBean) {
        super.onUserLogin(user)
        showNormalView()
        // A null mobile or one shorter than 11 characters opens the bind-phone page with code 2
        // instead of finishing. With mGoToBind set, onResume checks the account again on return.
        if (user.mobile == null || (user.mobile?.length ?: 0) < 11) {
            mGoToBind = true
            PageJumpUtils.startBindPhonePage(
                requireContext(),
                2,
                mThirdAccount?.accountNumber,
                platForm = mThirdAccount?.loginPlatform
            )
        } else {
            showToast(R.string.login_successful)
            finishWidthSuccess()
        }
    }
}
