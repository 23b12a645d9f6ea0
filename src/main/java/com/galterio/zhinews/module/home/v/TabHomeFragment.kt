/*
 * Hosts the home tab: it binds the layout, sizes the top background image to cover the status bar,
 * search bar and tab strip, and builds a tab strip over a ViewPager. The view model's menu
 * LiveData refills mMenuList, which drives both the pages and the tabs. mMenuList is one shared
 * list: the page adapter holds it, and the tab strategy reads it by position. Skin-change bus
 * events restyle images and tab colours in place, and a debug event appends extra tabs.
 */
package com.galterio.zhinews.module.home.v

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.TabHomeFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.home.adapter.HomeViewPageAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.vm.HomeViewModel
import com.galterio.zhinews.module.skin.SkinFileControl
import com.galterio.zhinews.module.splash.AppConfigManager
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DisplayUtils
import com.ttsea.jrxbus2.Subscribe

class TabHomeFragment : BaseTabFragment() {
    /**
     * Null until initViews binds a non-null view. Every later access uses safe calls, so anything
     * run before binding does nothing.
     */
    private var _binding: TabHomeFragmentBinding? = null
    private var mViewModel: HomeViewModel? = null

    /**
     * The adapter and the tab strategy keep this same instance. It is only cleared and refilled in
     * place, followed by notifyDataSetChanged, so both keep seeing current data.
     */
    private val mMenuList = mutableListOf<HomeMenuBean>()

    override fun onResume() {
        setStatusBarFontStyle(true)
        super.onResume()
    }

    override fun createView(): Int {
        return R.layout.tab_home_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = TabHomeFragmentBinding.bind(it)
        }

        ViewUtils.fitsStatusBars(_binding?.searchViewContainer)
        _binding?.topSearchView?.ivListen?.setOnClickListener(mOnSingleClickListener)
        _binding?.topSearchView?.ctlSearchView?.setOnClickListener(mOnSingleClickListener)

        reloadSkinStyle()

        initTabAndViewPager()

        _binding?.ivTopBackground?.let {
            // Background height is search bar height plus status bar inset plus tab height. For
            // example, 144 + 72 + 78 gives 294 px.
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val systemStatusBarHeight = insets.top
                // Uses the declared layout heights, falling back to 0 when a view or its params
                // are absent.
                val y1 = _binding?.topSearchView?.root?.layoutParams?.height ?: 0
                val y2 = _binding?.tabLayout?.layoutParams?.height ?: 0
                val height = y1 + systemStatusBarHeight + y2
                // 记住状态栏高度
                SPUtils.putInt(requireContext(), "key_system_bar_height", systemStatusBarHeight)

                val layoutParams = it.layoutParams
                // Only writes when the height changed. Assigning layoutParams requests a new
                // layout, so an unchanged height triggers no layout pass.
                if (layoutParams.height != height) {
                    layoutParams.height = height
                    it.layoutParams = layoutParams
                    JLog.d("set ivTopBackground height:$height")
                }
                // Returns the insets unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    override fun initVariables() {
        // The view model is scoped to this fragment, and the observer is tied to the fragment's
        // lifecycle.
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(HomeViewModel::class.java)
        mViewModel?.mHomeMenuLiveData?.observe(this) {
            onGetMenuDataChanged(it)
        }
    }

    override fun initData() {
        reloadData()
    }

    override fun reloadData() {
        mViewModel?.getMenu("6920")
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ctlSearchView -> {
                PageJumpUtils.startSearch(mActivity)
            }

            R.id.ivListen -> {
                PageJumpUtils.startSongDetailPage(mActivity)
            }
        }
    }

    /**
     * Routes wrapper.state to the loading, normal or error view. A null wrapper or an unlisted
     * code falls to else, whose toast then shows "null" or the code.
     */
    private fun onGetMenuDataChanged(wrapper: ResponseWrapper<List<HomeMenuBean>>?) {
        when (wrapper?.state) {
            1553 -> {
                showLoadingView()
            }

            1555 -> {
                showNormalView()
            }

            1556 -> {
                showToast(wrapper.msg)
                showErrorView()
            }

            1554 -> {
                showNormalView()
                // Null data leaves the previous tabs and pages as they were.
                wrapper.data?.run {
                    mMenuList.clear()
                    mMenuList.addAll(this)

                    // The attached TabLayoutMediator watches this adapter, so this call also
                    // rebuilds the tabs, running the strategy once per position.
                    _binding?.viewPager?.adapter?.notifyDataSetChanged()

                    // 设置预加载
                    _binding?.viewPager?.offscreenPageLimit = 1
                }
            }

            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    private fun initTabAndViewPager() {
        // A missing setting reads as 0, and any scale up to 1 keeps 26dp. A scale of 1.5 gives
        // 39dp, so the strip grows with large fonts.
        val scale = SPUtils.getFloat(mActivity, "key_font_scale", 0f)
        val tabHeight = if (scale <= 1f) {
            DisplayUtils.dip2px(mActivity, 26f)
        } else {
            DisplayUtils.dip2px(mActivity, (26 * scale))
        }

        _binding?.tabLayout?.layoutParams?.run {
            height = tabHeight
            _binding?.tabLayout?.layoutParams = this
        }

        // 导航线的背景
        _binding?.tabLayout?.setSelectedTabIndicator(AppConfigManager.getInstance(mActivity).getTopNavIndicatorBackground())

        // Invoked by the mediator for each page position. It labels both the tab and its custom
        // view, then styles the tab once for its starting selection, because the listener below
        // fires only on changes.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val title = mMenuList[position].name
            tab.text = title

            val tabView = createTabItemCustomView()
            tabView.findViewById<TextView>(R.id.tvTitle)?.text = title
            tab.customView = tabView

            setTabTextStyle(tab, tab.isSelected)
        }

        _binding?.run {
            viewPager.adapter = HomeViewPageAdapter(childFragmentManager, lifecycle, mMenuList)
            // The adapter must be set before attach, or TabLayoutMediator throws
            // IllegalStateException.
            TabLayoutMediator(tabLayout, viewPager, strategy).attach()
        }

        _binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabTextStyle(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabTextStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // ignore
            }
        })
    }

    private fun createTabItemCustomView(): View {
        return LayoutInflater.from(context).inflate(R.layout.tab_custom_view, null, false)
    }

    /**
     * Selected tabs get 19sp, bold and the selected colour. Others get 17sp, regular and the
     * normal colour. Text size is given in sp.
     */
    private fun setTabTextStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        val textView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        if (isSelect) {
            textView?.textSize = 19f
            textView?.setTextColor(AppConfigManager.getInstance(mActivity).getTopTabSelectedColor())
            textView?.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView?.textSize = 17f
            textView?.setTextColor(AppConfigManager.getInstance(mActivity).getTopTabNormalColor())
            textView?.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Runs once during initViews, before any tab exists, so the loop is skipped then. On a skin
     * switch it recolours existing tabs but leaves their size and typeface unchanged.
     */
    private fun reloadSkinStyle() {
        SkinFileControl.loadSkin(mActivity, _binding?.ivTopBackground, "home_top_status_bar_bg.png")
        SkinFileControl.loadSkin(mActivity, _binding?.topSearchView?.ivLogo, "home_top_status_bar_logo.png")
        SkinFileControl.loadSkin(mActivity, _binding?.topSearchView?.ivListen, "home_top_status_bar_action_listen.png")

        // 导航线的背景
        _binding?.tabLayout?.setSelectedTabIndicator(AppConfigManager.getInstance(mActivity).getTopNavIndicatorBackground())

        for (i in 0 until (_binding?.tabLayout?.tabCount ?: 0)) {
            val tab = _binding?.tabLayout?.getTabAt(i)
            val textView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
            if (tab?.isSelected == true) {
                textView?.setTextColor(AppConfigManager.getInstance(mActivity).getTopTabSelectedColor())
            } else {
                textView?.setTextColor(AppConfigManager.getInstance(mActivity).getTopTabNormalColor())
            }
        }
    }

    /**
     * Appends three fixed entries after the fetched menu. Each OPEN_DEBUG_NAV event adds them
     * again, and the next menu load clears them.
     */
    private fun openDebugNav() {
        mMenuList.add(HomeMenuBean().apply {
            id = "7699"
            name = "测试"
        })

        mMenuList.add(HomeMenuBean().apply {
            id = "19527"
            name = "测试2023"
        })

        mMenuList.add(HomeMenuBean().apply {
            id = "20113"
            name = "湾区通测试"
        })
        _binding?.viewPager?.adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        if (event.key == "SW_SKIN") {
            reloadSkinStyle()
        } else if (event.key == "OPEN_DEBUG_NAV") {
            openDebugNav()
        }
    }
}
