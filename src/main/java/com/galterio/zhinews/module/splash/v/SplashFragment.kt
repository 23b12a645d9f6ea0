/*
 * Runs the splash screen: it checks the network and privacy consent, fetches splash data through
 * SplashViewModel, can show an ad with a skip countdown, and then opens the main activity.
 * initViews binds the layout and hides the ad area. initVariables creates the view model and
 * observes its LiveData. initData either blocks on a dialog or starts the fetch. Each delivered
 * state goes through onGetSplashDataChanged, either to showAdInfo, which starts a one-second
 * countdown on mMainHandler, or straight to go2NextPage, which stops the countdown and finishes
 * this screen.
 */
package com.galterio.zhinews.module.splash.v

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.SplashFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.global.SZTVCore
import com.galterio.zhinews.module.global.ScreenAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.player.PlayerFloatWindow
import com.galterio.zhinews.module.splash.AppConfigManager
import com.galterio.zhinews.module.splash.bean.SplashBean
import com.galterio.zhinews.module.splash.vm.SplashViewModel
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DisplayUtils
import com.norvirio.library.common.utils.NetWorkUtils
import com.norvirio.library.common.utils.RegexUtils

class SplashFragment : SZTVFragment() {

    private var mViewModel: SplashViewModel? = null

    /**
     * Stays null until initViews binds the inflated view, so every access goes through a safe
     * call.
     */
    private var _binding: SplashFragmentBinding? = null

    /**
     * The ad currently on screen; onSingleClick reads it when the image is tapped.
     */
    private var mAdInfo: NewsBean? = null

    override fun createView() = R.layout.splash_fragment

    override fun initViews(view: View?) {
        view?.let { _binding = SplashFragmentBinding.bind(it) }

        _binding?.tvAdDuration?.setOnClickListener(mOnSingleClickListener)
        _binding?.ivAd?.setOnClickListener(mOnSingleClickListener)

        // Starts with the ad container hidden and mAdInfo cleared until splash data arrives.
        showAdInfo(null)
        adapterLogoPosition()
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, insets ->
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                PlayerFloatWindow.getInstance(mActivity.application)
                    .setNavigationHeight(systemBarInsets.bottom)
                // Returns the insets unconsumed, so child views still receive them after the
                // bottom system-bar height is handed to the float window.
                insets
            }
        }

        ViewUtils.fitsStatusBars(_binding?.adDurationContainer)
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory)
            .get(SplashViewModel::class.java)

        mViewModel?.splashLiveData?.observe(
            this,
            Observer { wrapper -> onGetSplashDataChanged(wrapper) })
    }

    /**
     * Three outcomes: no network shows a dialog that cannot be cancelled and whose only button
     * finishes with 0; earlier consent goes straight to the fetch; otherwise the privacy dialog
     * decides.
     */
    override fun initData() {
        if (!NetWorkUtils.isAvailable(mActivity)) {
            val negativeClick =
                DialogInterface.OnClickListener { _, _ -> finish(0) }
            SZTVAlertDialog.Builder(mActivity)
                .setMessage(R.string.network_unavailable)
                .setPositiveButton(R.string.sure, negativeClick)
                .setCancelable(false)
                .create()
                .show()
        } else if (SPUtils.getBoolean(mActivity, "has_agree_privacy", false)) {
            startGetData()
        } else {
            showPrivacyDialog()
        }
    }

    private fun startGetData() {
        // The stored login is checked before the splash request starts.
        checkUserLogin()
        mViewModel?.getSplashData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes any pending countdown post, so the runnable cannot navigate after this fragment
        // is destroyed.
        stopCountDownRunnable()
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.tvAdDuration -> go2NextPage()
            R.id.ivAd -> onAdClicked(mAdInfo)
        }
    }

    /**
     * For example, a ratio of 2.17 gets a 116dp top margin, 2.0 gets 83dp, and 1.7778 or less
     * keeps the layout's own margin.
     */
    private fun adapterLogoPosition() {
        val screenRatio: Float = ScreenAdapter.getScreenRatio(mActivity)
        //taller than 16:9
        if (screenRatio > 1.7778f) {
            val params = _binding?.rlLogo?.layoutParams as ConstraintLayout.LayoutParams
            //全面屏
            if (screenRatio > 2.16) {
                params.topMargin = dip2px(116f, mActivity)
            } else {
                params.topMargin = dip2px(83f, mActivity)
            }

            _binding?.rlLogo?.let {
                it.layoutParams = params
            }
        }
    }

    /**
     * States 1553 and 1555 are ignored, 1556 moves on, and 1554 is the only state that reads data.
     * A null wrapper falls to the else branch and toasts "null".
     */
    private fun onGetSplashDataChanged(wrapper: ResponseWrapper<SplashBean>?) {
        when (wrapper?.state) {
            1553, 1555 -> {
                // no action for these states
            }
            1556 -> {
                go2NextPage()
            }
            1554 -> {
                // App config is refreshed before the ad decision, so it is stored even when no ad
                // follows.
                AppConfigManager.getInstance(mActivity).refreshAppConfig(wrapper?.data?.appConfig)
                val adInfo = wrapper?.data?.adInfo
                if (adInfo != null) {
                    showAdInfo(adInfo)
                } else {
                    go2NextPage()
                }
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state ?: wrapper}")
            }
        }
    }

    private fun showPrivacyDialog() {
        val dialogView =
            LayoutInflater.from(mActivity).inflate(R.layout.privacy_agreement_view, null)

        val dialog = AlertDialog.Builder(mActivity)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)

        val tvContent = dialogView.findViewById<TextView>(R.id.tvContent)
        val btnNegative = dialogView.findViewById<Button>(R.id.btnNegative)
        val btnPositive = dialogView.findViewById<Button>(R.id.btnPositive)

        val contentString =
            SpannableString("""1、我们会遵循隐私政策收集、使用信息，但是不会因同意本隐私政策而采用强制捆绑的方式；
2、在仅浏览时，为保障服务所必须，我们会收集设备信息与日志信息用于资讯推送；
3、摄像头，相册权限，拨打电话，文件读写均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要时而通过您授权的权限收集信息；您有权拒绝或撤回授权；
4、未经您同意，我们不会从第三方获取、共享或提供您的信息；您可以访问，更正，删除您的个人信息，我们将提供更正、注销，投诉的方式；
5、使用友盟用于分享和统计行为数据；百度移动统计记录错误日志；极光推送完成日常消息推送；腾讯播放器实现视频播放。
您可以查看完整版""")
        val str = SpannableString("《隐私协议》")
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                PageJumpUtils.startPrivacyAgreementPage(mActivity, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
            }
        }
        // The span covers the whole bracketed title, and the exclusive flags keep it from growing
        // over text appended later.
        str.setSpan(clickableSpan, 0, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvContent?.text = contentString
        // The clickable title is appended after the policy text, so it appears at the end of the
        // last line.
        tvContent?.append(str)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()

        btnNegative?.setOnClickListener {
            // Declining saves false, so the dialog appears again on the next launch.
            SPUtils.putBoolean(mActivity, "has_agree_privacy", false)
            dialog.dismiss()

            finish(0)
        }

        btnPositive?.setOnClickListener {
            SPUtils.putBoolean(mActivity, "has_agree_privacy", true)
            dialog.dismiss()

            // The post-consent SDK setup runs before the splash request.
            SZTVCore.initSDKAfterAgreePrivacy(mActivity.application, true)

            startGetData()
        }

        dialog.show()

        // The width is applied to the window attributes once show() has run.
        val params = dialog.window?.attributes
        params?.width = dip2px(256f, mActivity)
        dialog.window?.attributes = params
    }

    /**
     * Each run shows the remaining count, then reposts itself a second later and decrements.
     * Starting from 3, it shows 3, 2, 1 and 0 over about three seconds, then calls go2NextPage.
     */
    private val mCountDownRunnable: CancelableRunnable = object : CancelableRunnable() {
        override fun realRun() {
            val skip = getStringById(R.string.skip_format)
            _binding?.let {
                it.tvAdDuration?.text =
                    String.format(skip!!, mCurrentAdCountTime.toString())
            }

            if (mCurrentAdCountTime > 0) {
                mMainHandler.postDelayed(this, 1000)
                mCurrentAdCountTime--
            } else {
                go2NextPage()
            }
        }
    }

    /**
     * Countdown seconds used when the ad gives no duration or one that cannot be parsed.
     */
    private val DEFAULT_AD_SHOW_TIME = 3
    private var mCurrentAdCountTime = DEFAULT_AD_SHOW_TIME
    private fun startCountDownRunnable() {
        // Clearing any running chain first keeps two countdowns from posting at once when
        // showAdInfo is called again.
        stopCountDownRunnable()
        mCountDownRunnable.reset()
        mMainHandler.post(mCountDownRunnable)
    }

    private fun stopCountDownRunnable() {
        mMainHandler.removeCallbacks(mCountDownRunnable)
        mCountDownRunnable.cancel()
    }

    private fun go2NextPage() {
        JLog.d("go to nex page...")

        stopCountDownRunnable()

        val infoBundle = Bundle()
        // The push_message and KEY_CHROME bundles from this fragment's arguments are passed on
        // unchanged; a missing one is stored as null.
        infoBundle.putBundle("push_message", arguments?.getBundle("push_message"))
        infoBundle.putBundle("KEY_CHROME", arguments?.getBundle("KEY_CHROME"))
        PageJumpUtils.startMainActivity(mActivity, infoBundle)
        finish(-1)
    }

    private fun showAdInfo(adInfo: NewsBean?) {
        mAdInfo = adInfo
        if (adInfo == null) {
            _binding?.flyAdView?.setVisible(false)
            return
        }

        _binding?.flyAdView?.setVisible(true)

        // For example, "5" gives 5 seconds, while null or "abc" gives 3.
        mCurrentAdCountTime = if (adInfo.adDuration == null) {
            DEFAULT_AD_SHOW_TIME
        } else {
            try {
                Integer.parseInt(adInfo.adDuration)
            } catch (e: Exception) {
                DEFAULT_AD_SHOW_TIME
            }
        }
        startCountDownRunnable()

        var adImgUrl = adInfo.adImage1920
        val screenHeight: Int = DisplayUtils.getWindowHeight(mActivity)
        // Because && binds tighter than ||, the 2336 image is used when the 1920 URL is empty, or
        // when the window is taller than 1920 pixels and a 2336 URL exists.
        if (Utils.isEmpty(adImgUrl) || screenHeight > 1920 && !Utils.isEmpty(adInfo.adImage2336)) {
            adImgUrl = adInfo.adImage2336
        }

        ImageLoader.with(mActivity)
            .load(adImgUrl)
            .disablePlaceholder()
            .into(_binding?.ivAd)
    }

    private fun onAdClicked(adInfo: NewsBean?) {
        if (adInfo == null) {
            return
        }

        // Only "1" makes the ad act on a tap. It saves the ad under splash_ad_data and then leaves
        // the splash screen; any other value ignores the tap.
        if (adInfo.clickToAccess == "1") {
            SPUtils.putObject(mActivity, "splash_ad_data", adInfo)
            go2NextPage()
        }
    }

    private fun checkUserLogin() {
        val userInfo = UserManager.getInstance(mActivity).userInfo
        // The stored session is logged out when the user's mobile fails RegexUtils' phone check.
        if (!RegexUtils.isPhoneNumberValid(userInfo?.mobile)) {
            UserManager.getInstance(mActivity).logout()
        }
    }
}
