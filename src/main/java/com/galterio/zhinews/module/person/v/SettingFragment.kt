/*
 * A settings screen that gives each row of one shared row layout its own title and visible parts,
 * then sends clicks by view id to navigation, cache clearing, logout or account cancellation. It
 * registers itself with a CacheManager and shows the reported cache size in the clear-cache row.
 * The manager is created in initVariables, so calculateCache in initData only does anything if
 * initVariables ran first, because the call is null-safe. The logout button and the cancel-account
 * row show only while UserManager reports a logged-in user, and this check is repeated at setup,
 * on resume, on logout and after account cancellation is confirmed.
 */
package com.galterio.zhinews.module.person.v

import android.view.View

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.NumberUtils
import com.galterio.zhinews.databinding.SettingFragmentBinding
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.person.helper.CacheManager
import com.galterio.zhinews.module.skin.AppSkinManager
import com.galterio.zhinews.module.user.UserManager

class SettingFragment : SZTVFragment(), CacheManager.OnCacheOperationListener {

    /**
     * Null until initVariables; every use goes through a null-safe call, so calls made before that
     * do nothing.
     */
    private var mCacheManager: CacheManager? = null
    /**
     * Stays null if initViews receives a null view; all accesses are null-safe, so the rows then
     * stay unconfigured instead of crashing.
     */
    private var _binding: SettingFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.setting_fragment
    }

    override fun initViews(view: View?) {

        view?.let {
            _binding = SettingFragmentBinding.bind(it)
        }

        setBarTitle(R.string.setting)

        // Each row's apply block picks which subviews show; this row shows a switch instead of an
        // arrow.
        _binding?.itemNotification?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.setting_notification)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(true)
            tvHint.setVisible(false)
            ivArrow.setVisible(false)
        }
        // The row is fully configured but then hidden, so it is never shown or clickable.
        _binding?.itemNotification?.root?.setVisible(false) //隐藏通知设置项

        _binding?.itemFont?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.setting_font)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

        _binding?.itemClearCache?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.setting_clear_cache)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }
        // The spinner stays hidden until onCalculateCacheStart reports that a size calculation has
        // begun.
        _binding?.pbCache?.setVisible(false)

        _binding?.itemAbout?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            // The title joins the localized label with the configured app name; ivArrow is not set
            // here, so it keeps the layout's default.
            tvTitle.text = getStringById(R.string.about) + Properties.get().appName
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
        }

        _binding?.itemSysPermissionManage?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.sys_permission_manager)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

        _binding?.itemZiZhiZhengZhao?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.sys_zi_zheng_zhao)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
        }

        _binding?.itemCancelAccount?.apply {
            root.setOnClickListener(mOnSingleClickListener)
            tvTitle.setText(R.string.setting_cancel_account)
            ivLogo.setVisible(false)
            horizontalDiver.setVisible(true)
            switchView.setVisible(false)
            tvHint.setVisible(false)
            ivArrow.setVisible(true)
            // Only this row removes its bottom divider.
            bottomDiver.setVisible(false)
        }

        _binding?.btnLogout?.setOnClickListener(mOnSingleClickListener)
        // Sets the first visibility of login-dependent views from the current login state.
        updateButtonViewState()


    }

    override fun initVariables() {
        // Registered here and removed in onDestroy, so the listener is paired with this fragment's
        // lifetime.
        mCacheManager = CacheManager(mActivity)
        mCacheManager?.addListener(this)
    }

    override fun initData() {
        // Results come back through the listener methods below, first the start callback and then
        // the completed callback with the size in bytes.
        mCacheManager?.calculateCache()
    }

    override fun onSingleClick(v: View?) {
        // Ids not listed fall into the empty else branch and are ignored.
        when (v?.id) {
            R.id.itemNotification -> {
                showToast("是否开启通知")
            }

            R.id.itemFont -> {
                PageJumpUtils.startFontSettingPage(requireContext())
            }

            R.id.itemClearCache -> {
                // Once deletion finishes, onDeleteCacheCompleted recalculates the cache size, so
                // the hint refreshes.
                if (mCacheManager != null) mCacheManager?.deleteCache()
            }

            R.id.itemAbout -> {
                PageJumpUtils.startAboutUsPage(mActivity)
            }

            R.id.itemSysPermissionManage -> {
                PageJumpUtils.startSysPermissionManagePage(mActivity)
            }

            R.id.itemZiZhiZhengZhao -> {
                PageJumpUtils.startWeb(requireContext(),"", "https://www.tvstation.example/app-show-license.html",null,true)
            }

            R.id.itemCancelAccount -> {
                cancelAccount()
            }

            R.id.btnLogout -> {
                showLogoutConfirmDialog()
            }

            else -> {

            }
        }
    }

    /**
     * Hides the logout button and the cancel-account row when a logout happens elsewhere.
     */
    override fun onUserLogOut() {
        super.onUserLogOut()
        updateButtonViewState()
    }

    /**
     * Re-checks login state each time the page returns, for example after login or account changes
     * on another page.
     */
    override fun onResume() {
        super.onResume()
        updateButtonViewState()
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the manager stops calling back into a fragment that is
        // being destroyed.
        mCacheManager?.removeListener(this)
        super.onDestroy()
    }


    private fun updateButtonViewState() {
        // Single source for both login-dependent views, so they always change together.
        val isLogged = UserManager.getInstance(mActivity).isLogged()
        _binding?.btnLogout?.setVisible(isLogged)
        _binding?.itemCancelAccount?.root?.setVisible(isLogged)
    }

    private fun showLogoutConfirmDialog() {
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.logout_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.logout) { dialog, which ->
                UserManager.getInstance(mActivity).logout()
                showToast(R.string.logout_successful)
                // Only runs on the positive button; choosing cancel leaves the user logged in and
                // the page open.
                finish(0)
            }
            .create()
            .show()
    }

    private fun cancelAccount() {
        // Shows a hint instead of the dialog when no user is logged in.
        if(!UserManager.getInstance(mActivity).isLogged()){
            showToast(R.string.cancel_account_not_logged_hint)
            return
        }
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.cancel_account_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure) { dialog, which ->
                PageJumpUtils.startBindPhonePage(requireContext(), 3)
                // Refreshes visibility right after opening the bind-phone page with mode 3.
                updateButtonViewState()
            }
            .create()
            .show()
    }

    override fun onCalculateCacheStart() {
        // Shown while sizing is in progress; onCalculateCacheCompleted hides it again.
        _binding?.pbCache?.setVisible(true)
    }

    override fun onCalculateCacheCompleted(sizeInByte: Long) {
        _binding?.pbCache?.setVisible(false)
        // The hint starts hidden in initViews and appears only once a size has been reported.
        _binding?.itemClearCache?.tvHint?.setVisible(true)
        _binding?.itemClearCache?.tvHint?.text = NumberUtils.transformFileSize2Str(sizeInByte, 1)
    }

    override fun onDeleteCacheStart() {

    }

    override fun onDeleteCacheCompleted() {
        // Recomputes the size so the hint reflects what remains after deletion, then tells the
        // skin manager that the cache was cleared.
        mCacheManager?.calculateCache()
        AppSkinManager.getInstance(mActivity).onDeleteCacheCompleted()
    }
}
