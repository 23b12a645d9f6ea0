package com.galterio.zhinews.module.home.v

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.MainFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.lookback.v.TabLookBackFragment
import com.galterio.zhinews.module.person.v.TabPersonFragment
import com.galterio.zhinews.module.skin.SkinFileControl
import com.galterio.zhinews.module.special.v.TabSpecialFragment
import com.galterio.zhinews.module.splash.AppConfigManager
import com.galterio.zhinews.module.update.UpdateService
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.galterio.zhinews.module.user.vm.UserViewModel
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.Subscribe

/**
 * Hosts four tab pages in a pager whose swiping is turned off, so pages change only through the
 * bottom tab buttons. Each selection redraws every tab's text colour and icon from the current
 * skin.
 */
class MainFragment : RxBus2EventFragment(), View.OnClickListener {
    private var mUserViewModel: UserViewModel? = null

    /**
     * The list order sets the tab positions 0 to 3 that onClick and selectTab use. It is filled in
     * initData, so it is empty until then.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    private var _binding: MainFragmentBinding? = null

    override fun onDestroy() {
        // Removes the pending delayed update check so it cannot fire once the fragment is
        // destroyed. This works because the same runnable instance is posted and removed.
        mMainHandler.removeCallbacks(mCheckUpdateRunnable)
        super.onDestroy()
    }

    override fun createView(): Int {
        return R.layout.main_fragment
    }

    override fun initViews(view: View?) {
        // The binding stays null if no view is passed. Every later UI call goes through ?., so
        // those calls then silently do nothing.
        _binding = view?.let { MainFragmentBinding.bind(it) }
        ViewUtils.fitsNavigationBars(_binding?.root)

        _binding?.let {
            it.viewPager.offscreenPageLimit = 1
            // With user swiping disabled, the visible page can only change in selectTab, which
            // keeps the tab highlight in step with the page.
            it.viewPager.isUserInputEnabled = false
            it.tabContainer.tabHome.setOnClickListener(this)
            it.tabContainer.tabLookBack.setOnClickListener(this)
            it.tabContainer.tabSpecial.setOnClickListener(this)
            it.tabContainer.tabPerson.setOnClickListener(this)
        }
    }

    override fun initVariables() {
        mUserViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory)[UserViewModel::class.java]
    }

    override fun initData() {
        // The order of these adds must match the tab ids handled in onClick and the cases in
        // selectTab.
        fragments.add(TabHomeFragment())


        fragments.add(TabLookBackFragment())//掌上回访
        fragments.add(TabSpecialFragment())
        fragments.add(TabPersonFragment())

        //配置适配器
        _binding?.viewPager?.adapter = TabViewPagerAdapter(childFragmentManager, lifecycle, fragments)

        JLog.w("APP RESET111" + SPUtils.getBoolean(requireContext(), "key_application_reset", false))

        // When the reset flag is set, the person tab at index 3 opens instead of home. The flag is
        // then cleared, so this happens only on the next launch after it was set.
        if (SPUtils.getBoolean(requireContext(), "key_application_reset", false)) {
            selectTab(3)
            SPUtils.putBoolean(requireContext(), "key_application_reset", false)
        } else {
            selectTab(0)
        }

        // Runs the update check 3000 ms after the tabs are set up. onDestroy cancels it if the
        // fragment goes away first.
        mMainHandler.postDelayed(mCheckUpdateRunnable, 3000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tabHome -> selectTab(0)
            R.id.tabLookBack -> selectTab(1)
            R.id.tabSpecial -> selectTab(2)
            R.id.tabPerson -> selectTab(3)
            else -> {}
        }
    }

    private fun selectTab(position: Int) {
        // A position past the end of the list is logged and ignored, so the pager and the tab bar
        // are left as they were.
        if (position >= fragments.size) {
            JLog.w("position >= fragments.size, position:" + position + ", ignore selectTab")
            return
        }

        // Resets all four tabs to the normal colour and default icons first, so only the tab
        // chosen below ends up highlighted.
        reloadSkinStyle()

        //选中颜色
        val selectColor: Int = AppConfigManager.getInstance(mActivity).getBottomTabSelectedColor()

        // false switches the page without a scroll animation.
        _binding?.viewPager?.setCurrentItem(position, false)

        // For example, selectTab(2) leaves tabs 0, 1 and 3 in the normal style and sets only the
        // special tab to the selected colour with tab3_select.png.
        when (position) {
            0 -> {
                //掌上首页
                _binding?.let {
                    it.tabContainer.tabHomeText.setTextColor(selectColor)
                    SkinFileControl.loadSkin(mActivity, it.tabContainer.tabHomeImage, "tab1_select.png")
                }
            }
            1 -> {
                //掌上回访
                _binding?.let {
                    it.tabContainer.tabLookBackText.setTextColor(selectColor)
                    SkinFileControl.loadSkin(mActivity, it.tabContainer.tabLookBackImage, "tab2_select.png")
                }
            }
            2 -> {
                //掌上专题
                _binding?.let {
                    it.tabContainer.tabSpecialText.setTextColor(selectColor)
                    SkinFileControl.loadSkin(mActivity, it.tabContainer.tabSpecialImage, "tab3_select.png")
                }
            }
            3 -> {
                //掌上我
                _binding?.let {
                    it.tabContainer.tabPersonText.setTextColor(selectColor)
                    SkinFileControl.loadSkin(mActivity, it.tabContainer.tabPersonImage, "tab4_select.png")
                }
            }
            else -> {}
        }
    }

    private fun reloadSkinStyle() {
        _binding?.let {


            //正常颜色
            val normalColor: Int = AppConfigManager.getInstance(mActivity).getBottomTabNormalColor()
            it.tabContainer.tabHomeText.setTextColor(normalColor)
            it.tabContainer.tabLookBackText.setTextColor(normalColor)
            it.tabContainer.tabSpecialText.setTextColor(normalColor)
            it.tabContainer.tabPersonText.setTextColor(normalColor)

            SkinFileControl.loadSkin(mActivity, it.tabContainer.tabHomeImage, "tab1_default.png")
            SkinFileControl.loadSkin(mActivity, it.tabContainer.tabLookBackImage, "tab2_default.png")
            SkinFileControl.loadSkin(mActivity, it.tabContainer.tabSpecialImage, "tab3_default.png")
            SkinFileControl.loadSkin(mActivity, it.tabContainer.tabPersonImage, "tab4_default.png")
        }
    }

    /**
     * The runnable is kept in a field so onDestroy can remove the exact instance posted in
     * initData.
     */
    private val mCheckUpdateRunnable = Runnable { this.checkNewVersion() }
    private fun checkNewVersion() {
        UpdateService.checkNewVersion(mActivity, true)
    }

    override fun onUserLogin(user: UserInfoBean) {
        //登录后更新积分
        mUserViewModel?.updateIntegral("2", "", 0)
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        // On a skin switch event, the current tab is selected again so all four tabs redraw with
        // the new skin's colours and images. If the binding is missing, tab 0 is used.
        if (event.key == "SW_SKIN") {
            selectTab(_binding?.viewPager?.currentItem ?: 0)
        }
    }
}
