/*
 * Builds an "about" screen. initViews binds the inflated layout, sets the bar title and the app
 * name and version from Properties, and configures four clickable rows that differ only in their
 * title. All four rows share mOnSingleClickListener, so onSingleClick routes each tap by view id
 * to a PageJumpUtils page or to UpdateService's version check. The binding must be created in
 * initViews before any row is touched; while it is null, every later access is skipped by the safe
 * calls.
 */
package com.galterio.zhinews.module.person.v

import android.view.View

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.AboutUsFragmentBinding
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.update.UpdateService

class AboutUsFragment : SZTVFragment() {

    private var _binding: AboutUsFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.about_us_fragment
    }

    override fun initVariables() {
    }

    override fun initViews(rootView: View?) {
        rootView?.let {
            // With a null rootView, _binding stays null, so every ?. call below does nothing,
            // while setBarTitle still runs.
            _binding = AboutUsFragmentBinding.bind(it)
        }


        setBarTitle(getStringById(R.string.about) + Properties.get().appName)
        // 应用名称
        _binding?.tvAppName?.text = Properties.get().appName
        // 当前版本
        val info = getStringById(R.string.about_current_version)
        // The !! throws if the resource lookup returns null; the format string receives
        // versionName as its single argument.
        _binding?.tvVersionName?.text = String.format(info!!, Properties.get().versionName)


        // 应用介绍
        _binding?.itemIntroduce?.apply {
            // The row's root carries the include id (itemIntroduce here), which is what
            // onSingleClick matches; on each row only the arrow and the divider stay visible.
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.about_introduce)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }


        // 隐私协议
        _binding?.itemPrivacy?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.privacy_agreement2)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

        // 检查新版本
        _binding?.itemNewVersion?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.about_new_version)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

        // 联系我们
        _binding?.itemContactUs?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.about_contact_us)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

    }


    override fun initData() {
    }

    override fun onSingleClick(v: View?) {
        // A null view, or an id outside the four rows, falls through with no action.
        when (v?.id) {
            R.id.itemIntroduce -> {
                PageJumpUtils.startIntroducePage(mActivity)

            }

            R.id.itemPrivacy -> {
                PageJumpUtils.startPrivacyAgreementPage(mActivity, true)
            }

            R.id.itemNewVersion -> {
                checkNewVersion()
            }

            R.id.itemContactUs -> {
                PageJumpUtils.startContactUsPage(mActivity)
            }
        }
    }


    private fun checkNewVersion() {
        UpdateService.checkNewVersion(mActivity, false)
    }


}
