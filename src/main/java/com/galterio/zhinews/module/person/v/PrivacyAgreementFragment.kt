/*
 * Privacy policy page. It embeds WebFragment in its own container, passing a copy of its arguments
 * plus KEY_HIDE_SHARE. Its only button clears the stored agreement flag and exits the app.
 */
package com.galterio.zhinews.module.person.v

import android.os.Bundle
import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.databinding.PrivacyAgreementFragmentBinding
import com.galterio.zhinews.module.global.ForegroundChecker
import com.galterio.zhinews.module.web.v.WebFragment

/**
 * 隐私政策：页内显示协议网页（KEY_NEWS_URL），底部按钮撤回同意
 */
class PrivacyAgreementFragment : SZTVFragment() {
    private var _binding: PrivacyAgreementFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.privacy_agreement_fragment
    }

    override fun initViews(rootView: View?) {
        // The binding exists only when a root view was passed; without it, the revoke button gets
        // no click listener.
        rootView?.let { _binding = PrivacyAgreementFragmentBinding.bind(it) }
        _binding?.btnRevokePrivacy?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
    }

    override fun initData() {
        // WebFragment shows the page from the same arguments, without its share menu.
        val args = Bundle(arguments ?: Bundle())
        args.putBoolean("KEY_HIDE_SHARE", true)
        addFragment(R.id.fragmentContainer, WebFragment::class.java, args)
    }

    override fun onSingleClick(v: View?) {
        if (v?.id == R.id.btnRevokePrivacy) {
            // 撤回同意后退出应用，下次启动重新询问，同意前不初始化第三方 SDK
            SPUtils.putBoolean(mActivity, "has_agree_privacy", false)
            ForegroundChecker.get(mActivity).exitApplication()
        }
    }
}
