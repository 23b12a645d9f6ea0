/*
 * Drives one screen that changes, binds or deletes the account's phone number through an SMS code.
 * The mode comes from the fragment arguments in initData. It sets the title and button text, and
 * it picks which view-model call startSmsLogin makes. Two LiveData streams feed results back:
 * smsLiveData goes to onGetSmsCodeDataChanged and upInfoLiveData goes to onPhoneDataChanged. A
 * handler-driven countdown locks the SMS button for 60 seconds after each request. In
 * bind-from-login mode, leaving without a successful bind logs the user out in onDestroy.
 */
package com.galterio.zhinews.module.person.v.account

import android.app.Activity
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.BindPhoneFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.person.vm.PersonalInfoViewModel
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.utils.RegexUtils

/**
 * Every entry point is used only after initViews has set _binding, so each view access goes
 * through the nullable binding.
 */
class BindPhoneFragment : SZTVFragment() {

    private var _binding: BindPhoneFragmentBinding? = null
    private val CHANGE_PHONE = 1
    private val BIND_PHONE = 2
    private var mViewModel: PersonalInfoViewModel? = null
    private val TIME_TO_COUNT_DOWN = 60
    /**
     * Key under which updateVerifyCodeView stores the seconds left on each tick.
     */
    private var MMKV_KEY_COUNT_DOWN = "sms_count_down_point"
    /**
     * Seconds left on the SMS countdown; shared by startGetSmsCode, the runnable and the failure
     * branch of onGetSmsCodeDataChanged.
     */
    private var mCurrentTime = 0
    /**
     * True only in BIND_PHONE mode without a prefilled number. Together with mBindPhoneSuccess it
     * decides whether onDestroy logs out.
     */
    private var mBindPhoneFormLogin = false

    private val MMKV_KEY_PHONE = "login_phone_number"
    private val DELETE_PHONE = 3

    /**
     * Holds one of CHANGE_PHONE, BIND_PHONE or DELETE_PHONE. Any value other than 1 or 2 is
     * handled as delete.
     */
    private var enterType = CHANGE_PHONE
    /**
     * When true, the phone field is prefilled and locked, and the back-key interception in
     * onKeyDown and onBackClicked is skipped.
     */
    private var mShowPhone = false
    private var mBindPhoneSuccess = false //缓存绑定成功的标志,防止注销
    /**
     * Only bindPhone receives mOpenid and mPlatForm. They stay empty in the other modes.
     */
    private var mOpenid = ""
    private var mPlatForm = ""
    override fun createView(): Int {
        return R.layout.bind_phone_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = BindPhoneFragmentBinding.bind(view)
        }
        setBarVisibility(View.VISIBLE)
        _binding?.ivClearMobile?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnGetSmsCode?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnLogin?.setOnClickListener(mOnSingleClickListener)
        // Posting runs the focus request on a later main-thread pass instead of during view setup.
        _binding?.etPhone?.post {
            _binding?.etPhone?.requestFocus()
        }
        _binding?.etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val phone = _binding?.etPhone?.text?.toString() ?: ""
                _binding?.ivClearMobile?.setVisible(phone.isNotEmpty() && (_binding?.etPhone?.hasFocus() ?: false))
                // Every edit to the phone field, including clearing it, is saved under
                // MMKV_KEY_PHONE.
                SPUtils.putString(mActivity, MMKV_KEY_PHONE, phone)
                updateLoginButtonStatus()
            }

        })
        // Applies the same rule as afterTextChanged, so the clear icon also hides when focus
        // leaves a non-empty field.
        _binding?.etPhone?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val phone = _binding?.etPhone?.text?.toString() ?: ""
            _binding?.ivClearMobile?.setVisible(phone.isNotEmpty() && hasFocus)
        }
        _binding?.etSmsCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonStatus()
            }

        })

    }

    override fun initVariables() {
        mViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(PersonalInfoViewModel::class.java)
        // Both observers are bound to the fragment's lifecycle, so results arrive only while it is
        // at least started.
        mViewModel?.smsLiveData?.observe(this) {
            onGetSmsCodeDataChanged(it)
        }
        mViewModel?.upInfoLiveData?.observe(this) {
            onPhoneDataChanged(it)
        }
    }

    override fun initData() {
        val bundle = arguments
        bundle?.let {
            // getInt returns 0 when the key is missing, and 0 falls into the else branch, which is
            // delete mode. With null arguments nothing runs and enterType stays CHANGE_PHONE.
            enterType = it.getInt("KEY_CHANGE_OR_BIND_PHONE")
            setBarTitle(
                when (enterType) {
                    CHANGE_PHONE -> {
                        _binding?.btnLogin?.text = getStringById(R.string.phone_btn_change)
                        getStringById(R.string.phone_change)
                    }
                    BIND_PHONE -> {
                        mShowPhone = it.getBoolean("KEY_BIND_PHONE_SHOW_PHONE")
                        if (mShowPhone) {
                            _binding?.etPhone?.setText(UserManager.getInstance(mActivity).userInfo?.mobile)
                            _binding?.etPhone?.isEnabled = false
                        }
                        // Example: bind entered with KEY_BIND_PHONE_SHOW_PHONE false gives
                        // mBindPhoneFormLogin true, so the logout guard in onDestroy is armed.
                        mBindPhoneFormLogin = !mShowPhone
                        _binding?.btnLogin?.text = getStringById(R.string.phone_btn_bind)

                        mOpenid = it.getString("KEY_BIND_PHONE_OPEN_ID") ?: ""
                        mPlatForm = it.getString("KEY_BIND_PHONE_PLATFORM") ?: ""

                        getStringById(R.string.phone_bind)
                    }
                    else -> {
                        _binding?.btnLogin?.text = getStringById(R.string.phone_btn_delete)
                        _binding?.etPhone?.setText(UserManager.getInstance(mActivity).userInfo?.mobile)
                        _binding?.etPhone?.isEnabled = false
                        getStringById(R.string.phone_delete)
                    }
                }
            )
        }
    }


    override fun onDestroy() {
        // Logs out only if the screen was opened from login to bind and no bind success arrived.
        // Stopping the countdown keeps the handler from ticking after destruction.
        if (!mBindPhoneSuccess && mBindPhoneFormLogin) {
            UserManager.getInstance(mActivity).logout()//未绑定成功,则应该返回未登录状态
        }
        stopCountDownRunnable()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With mShowPhone false, the back key is routed through onBackClicked so bind mode can
        // show its confirmation dialog.
        return if (keyCode == KeyEvent.KEYCODE_BACK && !mShowPhone) {
            onBackClicked()
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onBackClicked(): Boolean {
        // Back in bind-from-login mode shows the dialog instead of closing, and consumes the event
        // by returning true.
        return if (BIND_PHONE == enterType && !mShowPhone) {
            accountControl()
            true
        } else {
            super.onBackClicked()
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ivClearMobile -> {
                _binding?.etPhone?.setText("")
            }
            R.id.btnGetSmsCode -> {
                startGetSmsCode()
            }
            R.id.btnLogin -> {
                startSmsLogin()
            }
        }
    }

    private fun accountControl() {
        val message = getStringById(R.string.phone_bind_message)
        val negativeButtonListener = DialogInterface.OnClickListener { _, _ ->
        }
        val positiveButtonListener = DialogInterface.OnClickListener { _, _ ->
            finish(Activity.RESULT_OK)
        }
        // The button labelled phone_bind_unbind finishes with RESULT_OK. The one labelled
        // phone_bind_next only dismisses the dialog.
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(message)
            .setNegativeButton(R.string.phone_bind_unbind, positiveButtonListener)
            .setPositiveButton(R.string.phone_bind_next, negativeButtonListener)
            .setTitle(getStringById(R.string.hint))
            .create()
            .show()
    }


    private fun startGetSmsCode() {
        val phone = _binding?.etPhone?.text?.toString()?.trim()
        if (Utils.isEmpty(phone)) {
            showToast(R.string.please_input_phone_number)
            _binding?.etPhone?.requestFocus()
            return
        }
        if (!RegexUtils.isPhoneNumberValid(phone)) {
            showToast(R.string.please_input_valid_phone_number)
            _binding?.etPhone?.requestFocus()
            return
        }
        // The countdown starts before the server replies. On a failure state,
        // onGetSmsCodeDataChanged cancels it and resets it to 0.
        mCurrentTime = TIME_TO_COUNT_DOWN
        startCountDownRunnable()
        // SMS type sent to the server: 3 change, 6 bind, 9 delete
        var type = "9"
        if (enterType == CHANGE_PHONE) {
            type = "3"
        } else{
            if (enterType == BIND_PHONE) {
                type = "6"
            }
        }

        mViewModel?.getSmsCode(phone, type)
    }

    private fun startSmsLogin() {

        val phone = _binding?.etPhone?.text?.toString()?.trim()

        if (Utils.isEmpty(phone)) {
            showToast(R.string.please_input_phone_number)
            _binding?.etPhone?.requestFocus()
            return
        }
        if (!RegexUtils.isPhoneNumberValid(phone)) {
            showToast(R.string.please_input_valid_phone_number)
            _binding?.etPhone?.requestFocus()
            return
        }
        val smsCode = _binding?.etSmsCode?.text?.toString()?.trim()
        if (smsCode.isNullOrEmpty()) {
            showToast(R.string.please_input_phone_verify_code)
            _binding?.etSmsCode?.requestFocus()
            return
        }
        // Phone format and code presence were already checked above. Only the mode decides which
        // request is sent.
        if (enterType == CHANGE_PHONE) {
            mViewModel?.changePhone(phone, smsCode)
        } else{
            if(enterType == BIND_PHONE){
                mViewModel?.bindPhone(phone, smsCode , mOpenid, mPlatForm)
            } else {
                mViewModel?.deletePhone(phone, smsCode)
            }
        }
    }

    // response states: 1553 loading, 1554 success, 1555 no data, 1556 failed
    private fun onPhoneDataChanged(it: ResponseWrapper<Data>) {
        when (it.state) {
            1553 -> {
                showLoadingView()
            }
            // In bind mode mBindPhoneSuccess is set before finishing, so the onDestroy guard does
            // not log the user out.
            1554 -> {
                showNormalView()
                val message = when (enterType) {
                    CHANGE_PHONE -> {
                        getStringById(R.string.phone_change_success)
                    }
                    BIND_PHONE -> {
                        mBindPhoneSuccess = true
                        getStringById(R.string.phone_bind_success)
                    }
                    else -> {
                        UserManager.getInstance(mActivity).logout()//手机号注销完成则需要退出登录
                        getStringById(R.string.phone_delete_success)
                    }
                }
                showToast(message)
                // Change and bind copy mobile, userid and token from the response into the cached
                // user info and persist it. Delete only logs out, so nothing is saved.
                if (enterType == CHANGE_PHONE || enterType == BIND_PHONE) {
                    val userInfo = UserManager.getInstance(mActivity).userInfo
                    userInfo?.apply {
                        this.mobile = it.data?.mobile
                        this.userid = it.data?.userid
                        this.token = it.data?.token
                    }
                    SPUtils.putObject(mActivity, "login_user_info_bean_v1", userInfo)
                }
                finish(Activity.RESULT_OK)
            }
            1556 -> {
                showNormalView()
                showToast(it.msg)
            }
            1555 -> {
                showNormalView()
            }
            else -> {
                }
        }
    }

    private fun onGetSmsCodeDataChanged(it: ResponseWrapper<String>?) {
        when (it?.state) {
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                showToast(it?.msg)
                showNormalView()
                _binding?.etSmsCode?.requestFocus()
                Utils.showInput(mActivity, _binding?.etSmsCode)
            }
            // Failure re-enables the SMS button at once: the countdown is stopped, the time is set
            // to 0, and the view shows the retry text.
            1556 -> {
                showToast(it?.msg)
                showNormalView()
                stopCountDownRunnable()
                mCurrentTime = 0
                updateVerifyCodeView(mCurrentTime)
            }
            1555 -> {
                showNormalView()
            }
            else -> {
                // Any state not listed above is shown to the user as a raw toast.
                showToast("Not handler the state code:${it?.state}")
            }
        }
    }


    /**
     * Enables the action button when both trimmed fields are non-empty. The phone format is
     * checked only when the button is pressed.
     */
    private fun updateLoginButtonStatus() {
        val phone = _binding?.etPhone?.text?.toString()?.trim()
        val smsCode = _binding?.etSmsCode?.text?.toString()?.trim()
        _binding?.btnLogin?.isEnabled = !phone.isNullOrEmpty() && !smsCode.isNullOrEmpty()
    }


    /**
     * Each tick shows the current value, then schedules itself one second later and decrements.
     * Example: starting at 60, it shows 60, 59 and so on down to 1, then 0 re-enables the button
     * and no further tick is posted.
     */
    private val mCountDownRunnable = object : CancelableRunnable() {
        override fun realRun() {
            updateVerifyCodeView(mCurrentTime)
            if (mCurrentTime > 0) {
                mMainHandler.postDelayed(this, 1000)
                mCurrentTime--
            }
        }
    }

    private fun startCountDownRunnable() {
        // Stopping first removes any pending tick, so a repeated request never runs two chains at
        // once. reset then undoes the earlier cancel so realRun can run again.
        stopCountDownRunnable()
        mCountDownRunnable.reset()
        mMainHandler.post(mCountDownRunnable)
    }

    private fun stopCountDownRunnable() {
        mMainHandler.removeCallbacks(mCountDownRunnable)
        mCountDownRunnable.cancel()
    }


    /**
     * The parameter shadows the field of the same name. Values of 0 or below give the enabled
     * retry state, and positive values give the disabled countdown text.
     */
    private fun updateVerifyCodeView(mCurrentTime: Int) {
        _binding?.btnGetSmsCode?.let {
            if (mCurrentTime <= 0) {
                it.isEnabled = true
                it.setText(R.string.get_verify_code_retry)
                it.setTextColor(getColorById(R.color.colorTextPrimary))
            } else {
                it.isEnabled = false
                val text = getString(R.string.send_countdown)
                it.text = String.format(text, mCurrentTime.toString())
                it.setTextColor(getColorById(R.color.colorPrimary))
            }
            SPUtils.putInt(mActivity, MMKV_KEY_COUNT_DOWN, mCurrentTime)
        }
    }


}
