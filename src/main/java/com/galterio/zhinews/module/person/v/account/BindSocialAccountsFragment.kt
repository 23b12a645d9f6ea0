/*
 * Shows the four social platforms on a settings page and lets a signed-in user link or unlink each
 * one. Each row's hint text also holds its state: it starts as the unbound string, showUserInfo
 * replaces it with the linked account's nickname, and checkBind reads that text back to decide
 * whether a tap links or unlinks. Linking runs the UMeng authorisation, turns its result into a
 * ThirdAccountBean and logs in through UserManager, with this fragment as the login listener.
 * Unlinking asks for confirmation in a dialog, sends the stored openid to deleteSocial, and then
 * reloads user info through the view model's LiveData.
 */
package com.galterio.zhinews.module.person.v.account

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.BindSocialAccountsFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.person.vm.PersonalInfoViewModel
import com.galterio.zhinews.module.user.OnUserLoginListener
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.ThirdAccountBean
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.RegexUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class BindSocialAccountsFragment : SZTVFragment(), OnUserLoginListener {

    private var TYPE_QQ = 0
    private var _binding: BindSocialAccountsFragmentBinding? = null
    /**
     * Set once a third-party authorisation has produced an account id; while it is true, each
     * onResume checks the stored mobile number.
     */
    private var mGoToBind = false
    /**
     * Holds the account from the latest authorisation so onUserLogin can pass its number and
     * platform tag to the phone-binding page.
     */
    private var mThirdAccount: ThirdAccountBean? = null
    private var mViewModel: PersonalInfoViewModel? = null
    private val TYPE_WECHAT = 1
    private val TYPE_SINA = 2
    private val TYPE_APPLE = 3
    private var mOpenId = ""
    /**
     * Platform of the last unlink request, set in accountControl; onGetUserInfoDataChanged resets
     * only that row. It stays -1 until the first unlink, and -1 matches none of the types.
     */
    private var mType: Int = -1
    /**
     * One listener is shared by the WeChat, QQ and Sina taps; UMeng reports the platform with each
     * callback.
     */
    private val mUMAuthListener = object : UMAuthListener {

        override fun onStart(platform: SHARE_MEDIA?) {
            JLog.d("login onStart, platform:$platform")
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            JLog.d("login onComplete, platform:$platform, action:$action, data:$data")

            // Name and icon URL may be null; they go into the bean as they are.
            val name = data?.get("name")
            val headImage = data?.get("iconurl")

            var accountNumber: String? = null
            var loginPlatform = ""
            // Each platform stores its account id under its own key: uid for SINA, openid for QQ
            // and WEIXIN. The tag strings match the platform values that getOpenId and
            // showUserInfo look for in member_other. Any other platform, including null, shows a
            // toast and stops.
            when (platform) {
                SHARE_MEDIA.SINA -> {
                    accountNumber = data?.get("uid")
                    loginPlatform = "app_wb"
                }
                SHARE_MEDIA.QQ -> {
                    accountNumber = data?.get("openid")
                    loginPlatform = "app_qq"
                }
                SHARE_MEDIA.WEIXIN -> {
                    accountNumber = data?.get("openid")
                    loginPlatform = "app_wechat"
                }
                else -> {
                    val format = getStringById(R.string.login_unsupported_platform)
                    val msg = String.format(format, platform?.name ?: "")
                    showToast(msg)
                    return
                }
            }

            // 男 maps to 1 and 女 maps to 0. Any other value, or a missing key, leaves -1.
            val gender = data?.get("gender")
            var formatGender = -1
            if ("男" == gender) {
                formatGender = 1
            } else if ("女" == gender) {
                formatGender = 0
            }

            // This check runs before mGoToBind is set, so an empty id does not turn on the resume
            // check.
            if (accountNumber.isNullOrEmpty()) {
                showToast("accountNumber为空")
                JLog.w("accountNumber is null or empty, ignore login, accountNumber:$accountNumber")
                return
            }
            mGoToBind = true

            JLog.d("openid>>$accountNumber")
            mThirdAccount = ThirdAccountBean(accountNumber, name, headImage, loginPlatform, formatGender)
            // Passing this fragment as the listener routes the result to onUserLogining,
            // onUserLoginFailed and onUserLogin below.
            UserManager.getInstance(mActivity)
                .loginByThirdAccount(mThirdAccount!!, false, this@BindSocialAccountsFragment)
        }

        // Neither an error nor a cancel changes mGoToBind or mThirdAccount; both only log and show
        // a toast.
        override fun onError(platform: SHARE_MEDIA?, action: Int, e: Throwable?) {
            JLog.e("login onError, platform:$platform, action:$action, e:$e")
            toastMessage("授权失败，请重试")
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            JLog.d("login onCancel, platform:$platform, action:$action")
            toastMessage(R.string.user_cancel_bind)
        }

    }

    override fun createView(): Int {
        return R.layout.bind_social_accounts_fragment
    }

    override fun initVariables() {
        // The view model is scoped to this fragment. Both observers use the fragment as lifecycle
        // owner, so results arrive only while it is at least started.
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            PersonalInfoViewModel::class.java
        )

        mViewModel?.upInfoLiveData?.observe(this) { onPhoneDataChanged(it) }
        mViewModel?.userInfoBeanLiveData?.observe(this) { onGetUserInfoDataChanged(it) }
    }

    override fun initViews(contentView: View?) {
        // Every row first gets the unbound hint, and showUserInfo at the end replaces it for
        // linked platforms. This order matters because checkBind compares against that text.
        contentView?.let { _binding = BindSocialAccountsFragmentBinding.bind(it) }

        setBarTitle(R.string.social_bind)
        _binding?.wechat?.apply {
            ivLogo.setImageResource(R.mipmap.ic_share_wechat)
            tvTitle.text = getStringById(R.string.wechat)
            tvHint.text = getStringById(R.string.third_unbind)
            root.setOnClickListener(mOnSingleClickListener)
        }

        _binding?.qq?.apply {
            ivLogo.setImageResource(R.mipmap.ic_share_qq)
            tvTitle.text = getStringById(R.string.qq)
            tvHint.text = getStringById(R.string.third_unbind)
            root.setOnClickListener(mOnSingleClickListener)
        }

        _binding?.sina?.apply {
            ivLogo.setImageResource(R.mipmap.ic_share_sina)
            tvTitle.text = getStringById(R.string.sina)
            tvHint.text = getStringById(R.string.third_unbind)
            root.setOnClickListener(mOnSingleClickListener)
        }

        _binding?.apple?.apply {
            ivLogo.setImageResource(R.mipmap.iv_apple)
            tvTitle.text = getStringById(R.string.apple)
            tvHint.text = getStringById(R.string.third_unbind)
            root.setOnClickListener(mOnSingleClickListener)
        }
        showUserInfo()
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // This runs on return from the authorisation or phone-binding page. With a valid mobile,
        // user info is fetched and onGetUserInfoDataChanged updates the rows; without one, the
        // user is logged out.
        if (mGoToBind) {
            val userInfo = UserManager.getInstance(requireContext()).getUserInfo()

            if (RegexUtils.isPhoneNumberValid(userInfo?.mobile)) {
                mViewModel?.getUserInfo()
            } else {
                // 不允许不绑定手机号
                UserManager.getInstance(requireContext()).logout()
            }
        }
    }

    /**
     * An unbound row starts authorisation, and a bound row opens the unlink confirmation. Apple
     * has no in-app linking here; an unbound Apple row only shows a hint toast.
     */
    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.wechat -> {
                if (!checkBind(TYPE_WECHAT)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(
                        mActivity,
                        SHARE_MEDIA.WEIXIN,
                        mUMAuthListener
                    )
                } else {
                    accountControl(TYPE_WECHAT)
                }
            }
            R.id.qq -> {
                if (!checkBind(TYPE_QQ)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(
                        mActivity,
                        SHARE_MEDIA.QQ,
                        mUMAuthListener
                    )
                } else {
                    accountControl(TYPE_QQ)
                }
            }
            R.id.sina -> {
                if (!checkBind(TYPE_SINA)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(
                        mActivity,
                        SHARE_MEDIA.SINA,
                        mUMAuthListener
                    )
                } else {
                    accountControl(TYPE_SINA)
                }
            }
            R.id.apple -> {
                if (!checkBind(TYPE_APPLE)) {
                    showToast(R.string.phone_bind_apple)
                } else {
                    accountControl(TYPE_APPLE)
                }
            }
        }
    }

    private fun accountControl(type: Int) {
        // mType is set before the dialog opens, so the later user-info refresh resets this row.
        // For example, tapping a bound QQ row sets mType to TYPE_QQ; confirming looks up the
        // app_qq openid and calls deleteSocial.
        mType = type
        val message: String
        var accountType = ""
        when (type) {
            TYPE_QQ -> {
                accountType = getStringById(R.string.qq)
            }
            TYPE_WECHAT -> {
                accountType = getStringById(R.string.wechat)
            }
            TYPE_SINA -> {
                accountType = getStringById(R.string.sina)
            }
            TYPE_APPLE -> {
                accountType = getStringById(R.string.apple)
            }
        }
        val format = getStringById(R.string.cancel_social_confirm)
        message = String.format(format, accountType)
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure) { _, _ ->
                val openId = getOpenId(type)
                // The openid is empty when the user is not logged in or has no member_other entry
                // for this platform. In that case a toast is shown and no request is sent.
                if (!openId.isNullOrEmpty()) {
                    mOpenId = openId
                    mViewModel?.deleteSocial(openId)
                }else{
                    showToast("未获取到绑定信息，请重新登录后在尝试解绑")
                }
            }
            .setTitle(getStringById(R.string.hint))
            .create()
            .show()
    }

    /**
     * Returns true when the row's hint differs from the unbound string, which means showUserInfo
     * wrote a nickname there. An unknown type returns false. A null binding makes hint null, so
     * the string "null" is compared and the result is true.
     */
    private fun checkBind(type: Int): Boolean {
        var hint: TextView? = null
        when (type) {
            TYPE_WECHAT -> {
                hint = _binding?.wechat?.tvHint
            }
            TYPE_QQ -> {
                hint = _binding?.qq?.tvHint
            }
            TYPE_SINA -> {
                hint = _binding?.sina?.tvHint
            }
            TYPE_APPLE -> {
                hint = _binding?.apple?.tvHint
            }
            else -> return false
        }

        return hint?.text.toString() != getStringById(R.string.third_unbind)
    }

    /**
     * Returns the openid of the first member_other entry whose platform tag matches the type; QQ
     * maps to app_qq, Sina to app_wb, WeChat to app_wechat and Apple to app_ios. It returns ""
     * when the user is not logged in or nothing matches, and null if the matching entry's openid
     * is null.
     */
    private fun getOpenId(type: Int): String? {
        var openId: String? = ""

        if (UserManager.getInstance(mActivity).isLogged) {
            val userInfo = UserManager.getInstance(mActivity).getUserInfo()

            userInfo?.member_other?.forEach {
                when {
                    "app_qq" == it.platform && type == TYPE_QQ -> {
                        openId = it.openid
                        return openId
                    }
                    "app_wb" == it.platform && type == TYPE_SINA -> {
                        openId = it.openid
                        return openId
                    }
                    "app_wechat" == it.platform && type == TYPE_WECHAT -> {
                        openId = it.openid
                        return openId
                    }
                    "app_ios" == it.platform && type == TYPE_APPLE -> {
                        openId = it.openid
                        return openId
                    }
                }
            }
        }

        return openId
    }

    /**
     * Handles deleteSocial states. 1553 shows loading. 1554 shows the unbound toast and refetches
     * user info, which leads on to onGetUserInfoDataChanged. 1555 only restores the view, and 1556
     * also shows the server message. Other states are ignored.
     */
    private fun onPhoneDataChanged(wrapper: ResponseWrapper<Data>) {
        when (wrapper.state) {
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                showNormalView()
                showToast(getStringById(R.string.social_unbind))
                mViewModel?.getUserInfo()
            }
            1555 -> {
                showNormalView()
            }
            1556 -> {
                showNormalView()
                showToast(wrapper.msg)
            }
        }
    }

    private fun onGetUserInfoDataChanged(wrapper: ResponseWrapper<UserInfoBean>) {
        // Only state 1554 is handled. The mType row is reset to unbound, then showUserInfo
        // rewrites every platform still in member_other. For example, unlinking WeChat while QQ
        // stays linked resets the WeChat row and rewrites the QQ nickname. After a link, mType may
        // still be -1, so no row is reset and the new nickname is filled in.
        when (wrapper.state) {
            1554 -> {
                if (mType == TYPE_QQ) {
                    _binding?.qq?.tvHint?.text = getStringById(R.string.third_unbind)
                    _binding?.qq?.tvHint?.setTextColor(getColorById(R.color.default_text_tertiary_colors))
                } else if (mType == TYPE_WECHAT) {
                    _binding?.wechat?.tvHint?.text = getStringById(R.string.third_unbind)
                    _binding?.wechat?.tvHint?.setTextColor(getColorById(R.color.default_text_tertiary_colors))
                } else if (mType == TYPE_SINA) {
                    _binding?.sina?.tvHint?.text = getStringById(R.string.third_unbind)
                    _binding?.sina?.tvHint?.setTextColor(getColorById(R.color.default_text_tertiary_colors))
                } else if (mType == TYPE_APPLE) {
                    _binding?.apple?.tvHint?.text = getStringById(R.string.third_unbind)
                    _binding?.apple?.tvHint?.setTextColor(getColorById(R.color.default_text_tertiary_colors))
                }
                // The fresh data is stored in UserManager first, because showUserInfo and
                // getOpenId read user info from there.
                UserManager.getInstance(requireContext()).refreshUserInfo(wrapper.data)
                showUserInfo()
            }
        }
    }

    /**
     * Only linked rows are written, with the nickname in the primary colour. Rows are reset to
     * unbound only in initViews and onGetUserInfoDataChanged.
     */
    private fun showUserInfo() {
        if (UserManager.getInstance(mActivity).isLogged) {
            val userInfo = UserManager.getInstance(mActivity).getUserInfo()

            userInfo?.member_other?.forEach {
                when {
                    "app_qq" == it.platform -> {
                        _binding?.qq?.tvHint?.text = it.nickname
                        _binding?.qq?.tvHint?.setTextColor(getColorById(R.color.colorPrimary))
                    }
                    "app_wb" == it.platform -> {
                        _binding?.sina?.tvHint?.text = it.nickname
                        _binding?.sina?.tvHint?.setTextColor(getColorById(R.color.colorPrimary))

                    }
                    "app_wechat" == it.platform -> {
                        _binding?.wechat?.tvHint?.text = it.nickname
                        _binding?.wechat?.tvHint?.setTextColor(getColorById(R.color.colorPrimary))

                    }
                    "app_ios" == it.platform -> {
                        _binding?.apple?.tvHint?.text = it.nickname
                        _binding?.apple?.tvHint?.setTextColor(getColorById(R.color.colorPrimary))

                    }
                }
            }
        }
    }

    override fun onUserLogining() {
        showLoadingView(getStringById(R.string.logining))
    }

    /**
     * A failed login shows the message and leaves the loading state; mGoToBind stays as it was.
     */
    override fun onUserLoginFailed(errorMsg: String?, errorCode: Int) {
        showToast(errorMsg)
        showNormalView()
    }

    override fun onUserLogin(user: UserInfoBean) {
        super.onUserLogin(user)
        showNormalView()

        // Without a valid mobile, the phone-binding page opens with the account number and
        // platform tag from mThirdAccount. Setting mGoToBind makes onResume check the number again
        // on return.
        if (!RegexUtils.isPhoneNumberValid(user.mobile)) {
            mGoToBind = true
            // 走绑定手机等相关流程
            PageJumpUtils.startBindPhonePage(
                requireContext(),
                2,
                mThirdAccount?.accountNumber,
                true,
                mThirdAccount?.loginPlatform
            )
        } else {
            // 提示已绑定手机
            val message = String.format(
                getStringById(R.string.social_binded_phone),
                user.mobile
            )

            // The account already has a valid mobile, so the toast shows that number formatted
            // into the bound-phone message.
            showToast(message)
        }
    }
}
