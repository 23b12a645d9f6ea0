/*
 * Provides a debug screen that shows and edits the token stored in SPUtils for the logged-in user.
 * The stored TokenBean is kept under the key uid + "_rong_media_token_v1". initVariables records
 * the user id only when logged in, and initViews binds the layout and routes all eight buttons to
 * one click handler. Each button either asks RongMediaTokenManager for a token or rewrites one
 * field of the stored bean. Every write goes through setRongMediaToken, which redraws the info
 * text from preferences.
 */
package com.galterio.zhinews.module.test

import android.view.View

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.databinding.TestRongMediaTokenFragmentBinding
import com.galterio.zhinews.module.token.RongMediaTokenManager
import com.galterio.zhinews.module.token.bean.TokenBean
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.debug.JLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TestRongMediaTokenFragment : SZTVFragment() {

    private var _binding: TestRongMediaTokenFragmentBinding? = null

    private var mUserId: String? = null

    override fun createView(): Int = R.layout.test_rong_media_token_fragment

    override fun initViews(rootView: View?) {
        if (rootView != null) {
            // If rootView is null the binding stays null, and every later view access is
            // null-safe, so the screen then does nothing.
            _binding = TestRongMediaTokenFragmentBinding.bind(rootView)
        }
        setBarTitle("直新闻号Token测试页面")
        _binding?.btnGetTokenFromServer?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnClearToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnChangeRefreshToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnClearRefreshToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnChangeAccessToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnClearAccessToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnExpiredToken?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnExpiringSoonToken?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
        if (UserManager.getInstance(mActivity).isLogged) {
            // mUserId stays null when logged out; showTokenInfo then shows the not-logged-in text.
            mUserId = UserManager.getInstance(mActivity).userId
        }
    }

    override fun initData() {
        showTokenInfo()
    }

    override fun onSingleClick(v: View?) {
        // The bean is re-read on every click so each edit builds on the currently stored values;
        // missing expireIn and createTime fall back to 0.
        val tokenBean = getRongMediaToken(mUserId)
        val refreshToken = tokenBean?.refreshToken
        val accessToken = tokenBean?.accessToken
        val expireIn = tokenBean?.expireIn ?: 0L
        val grantType = tokenBean?.grantType
        val createTime = tokenBean?.createTime ?: 0L

        when (v?.id) {
            R.id.btnGetTokenFromServer -> {
                getAndShowToken()
            }
            R.id.btnClearToken -> {
                setRongMediaToken(mUserId, null)
            }
            R.id.btnChangeRefreshToken -> {
                val newTokenBean = TokenBean("refresh_token_aaaaabbbbb", accessToken, expireIn, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            R.id.btnClearRefreshToken -> {
                val newTokenBean = TokenBean("", accessToken, expireIn, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            R.id.btnChangeAccessToken -> {
                val newTokenBean = TokenBean(refreshToken, "access_token_1111122222", expireIn, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            R.id.btnClearAccessToken -> {
                val newTokenBean = TokenBean(refreshToken, "", expireIn, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            R.id.btnExpiredToken -> {
                // An expireIn of 2 places the expiry two time units after the stored createTime.
                val newTokenBean = TokenBean(refreshToken, accessToken, 2, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            R.id.btnExpiringSoonToken -> {
                // Seconds are used here because expireIn is computed against createTime. The new
                // value makes createTime + expireIn equal now + 1800; e.g. createTime 1000 and now
                // 5000 give expireIn 5800, expiring at 6800.
                val tmp = System.currentTimeMillis() / 1000
                val newExpireIn = tmp - createTime
                val newTokenBean = TokenBean(refreshToken, accessToken, newExpireIn + 1800, grantType, createTime)
                setRongMediaToken(mUserId, newTokenBean)
            }
            else -> {}
        }
    }

    private fun showTokenInfo() {
        // Without a user id there is no key to read, so a fixed message is shown instead.
        if (mUserId.isNullOrEmpty()) {
            _binding?.tvTokenInfo?.text = "userId为空，未登录"
            return
        }
        val tokenBean = getRongMediaToken(mUserId)
        val sb = StringBuilder()
        sb.append("uid: $mUserId")
            .append("\n")
            .append("refreshToken: ${tokenBean?.refreshToken}")
            .append("\n")
            .append("accessToken: ${tokenBean?.accessToken}")
            .append("\n")
            .append("expireIn: ${tokenBean?.expireIn}")
            .append("\n")
            .append("grantType: ${tokenBean?.grantType}")
            .append("\n")
            .append("createTime: ${tokenBean?.createTime}")
        _binding?.tvTokenInfo?.text = sb.toString()
    }

    private fun getAndShowToken() {
        // A logged-out user gets no feedback; the call silently returns.
        if (!UserManager.getInstance(mActivity).isLogged) {
            return
        }
        // The single dummy emission only moves the token getter onto an IO thread. Its value is
        // discarded, so the display shows only what ends up in preferences when showTokenInfo
        // re-reads them on the main thread. Errors are just logged.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                RongMediaTokenManager.getInstance(mActivity).token
                return@map true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showTokenInfo()
            }, {
                JLog.e(it)
            })
    }

    private fun getRongMediaToken(uid: String?): TokenBean? {
        // A null uid still produces a key, "null_rong_media_token_v1", because Kotlin string
        // concatenation renders null as text.
        return SPUtils.getObject(mActivity, uid + "_rong_media_token_v1", TokenBean::class.java)
    }

    private fun setRongMediaToken(uid: String?, tokenBean: TokenBean?) {
        SPUtils.putObject(mActivity, uid + "_rong_media_token_v1", tokenBean)
        // Redrawing right after the write lets each button's effect show at once.
        showTokenInfo()
    }
}
