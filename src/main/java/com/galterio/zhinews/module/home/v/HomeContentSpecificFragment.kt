/*
 * Shows one sub-column screen: a banner above a row of tabs, each tab backed by a child page for
 * one menu entry. A first load and every pull-to-refresh send the same two requests, a page-1 news
 * list for the banner and the menu list for the tabs. Both go through view models scoped to this
 * fragment. Their LiveData observers then fill the banner, stop the refresh spinner, and build the
 * ViewPager2 pages and tabs. Tab titles use inflated custom views that the selection listener
 * restyles.
 */
package com.galterio.zhinews.module.home.v

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.HomeContentSpecificFragmentBackBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.adapter.BannerAdapter
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.home.vm.HomeContentViewModel
import com.galterio.zhinews.module.home.vm.HomeViewModel

/**
 * 子栏目
 */
class HomeContentSpecificFragment: SZTVFragment() {
    /**
     * Read from the "key_system_menu_id" argument and passed unchanged to both requests; it stays
     * null when the argument is absent.
     */
    private var mMenusId: String? = null
    //是否为首页
    private var mHome = false

    /**
     * Stays null if initViews got no view, and every later UI call is null-safe, so those calls
     * then do nothing.
     */
    private var _binding: HomeContentSpecificFragmentBackBinding? = null

    private var mViewModel: HomeContentViewModel? = null
    private var mHomeViewModel: HomeViewModel? = null

    private var mBannerAdapter: BannerAdapter? = null

    override fun createView() = R.layout.home_content_specific_fragment_back

    override fun initViews(v: View?) {
        if(v != null){
            _binding = HomeContentSpecificFragmentBackBinding.bind(v)
        }
        mMenusId = arguments?.getString("key_system_menu_id")
        mHome = arguments?.getBoolean("KEY_SYSTEM_MENU_HOME") ?: false

        initBanner()

        // A pull reruns the same requests as the first load; the spinner is stopped later in
        // onGetNewListDataChanged, not here.
        _binding?.swipeRefreshLayout?.setOnRefreshListener {
            reloadData()
        }

        // Only page 1 is ever requested, so there is nothing further to load.
        _binding?.swipeRefreshLayout?.setEnableLoadMore(false)
    }

    private fun initBanner(){
        mBannerAdapter = BannerAdapter(mActivity)
        mBannerAdapter?.setRadius(dip2px(8f, mActivity))

        // The calls are chained and end with create(), after the adapter and the indicator radius
        // are set.
        _binding?.homeBanner?.setLifecycleRegistry(lifecycle)?.setAdapter(mBannerAdapter)
            ?.setIndicatorSliderRadius(dip2px(3f, mActivity))?.create()
    }

    override fun initVariables() {
        // Passing this fragment as owner gives each instance of the fragment its own pair of view
        // models.
        mViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
                HomeContentViewModel::class.java)

       mHomeViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            HomeViewModel::class.java)

        mViewModel?.newsReturnDataLiveData?.observe(this, {
            onGetNewListDataChanged(it)
        })

        mHomeViewModel?.mHomeMenuLiveData?.observe(this, {
            onGetMenuDataChanged(it)
        })
    }

    override fun initData() {
        reloadData()
    }

    override fun reloadData() {
        // The page number is fixed at 1, and only the banner part of that response is used here.
        mViewModel?.getNewsList(1, mMenusId)
        mHomeViewModel?.getMenu(mMenusId)
    }

    /*
     * 新闻列表
     */
    private fun onGetNewListDataChanged(wrapper: ResponseWrapper<NewsReturnDataBean>) {
        // Only state 1554 touches the banner; an empty or null banner list hides it instead of
        // showing stale items.
        if (wrapper.state == 1554) {
            val newsList = wrapper.data?.banner
            if(newsList.isNullOrEmpty()){
                // banner为空
                _binding?.homeBanner?.setVisible(false)
            }else{
                // banner数据不为空
                _binding?.homeBanner?.setVisible(true)
                _binding?.homeBanner?.refreshData(newsList)
            }
        }

        // The spinner stops for states 1554, 1555 and 1556 only; any other state leaves it
        // running.
        if (wrapper.state == 1554
            || wrapper.state == 1556
            || wrapper.state == 1555
        ) {
            _binding?.swipeRefreshLayout?.finishRefresh()
        }
    }

    /*
     * 栏目数据
     */
    private fun onGetMenuDataChanged(wrapper: ResponseWrapper<List<HomeMenuBean>>?) {
        if (wrapper != null) {
            // Tabs are rebuilt only on state 1554; other states keep the current pages.
            if (wrapper.state == 1554) {
                initTabAndViewPager(wrapper.data)
            }
        }
    }

    private fun initTabAndViewPager(homeMenuBeans: List<HomeMenuBean>?){
        // A null menu list builds nothing; an empty one attaches an adapter with no pages and
        // skips the default selection and the preload limit.
        if (homeMenuBeans != null) {
            val mFragments = ArrayList<Fragment>()
            for(homeMenuBean in homeMenuBeans){
                // 创建一个子片段并设置其参数
                val childFragment = HomeContentSpecificChildFragment().apply {
                    arguments = Bundle().apply {
                        // Each child receives only its menu id, under the same key this fragment
                        // reads its own id from.
                        putString("key_system_menu_id", homeMenuBean.id)
                    }
                }
                // 将子片段添加到 mFragments 集合中
                mFragments.add(childFragment)
            }
            // 创建 TabConfigurationStrategy 策略，用于配置 TabLayout 中每个 Tab 的显示内容和样式。
            @SuppressLint("InflateParams")
            val strategy =
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    val homeMenuBean = homeMenuBeans[position]
                    // The title goes both on the tab and on the custom view, and the style is
                    // applied at once using the tab's current selection.
                    tab.text = homeMenuBean.name
                    val tabItemView: View =
                        createTabItemCustomView()
                    tabItemView.findViewById<TextView>(R.id.tvTitle)?.text = homeMenuBean.name
                    tab.customView = tabItemView
                    setTabTextStyle(tab, tab.isSelected())
                }

            // 将 TabLayout 和 ViewPager2 关联起来，并使用自定义的 strategy 配置每个 Tab
            _binding?.let { binding ->
                binding.viewPager.adapter =
                    TabViewPagerAdapter(
                        childFragmentManager,
                        lifecycle,
                        mFragments
                    )
                // attach() calls the strategy once per adapter page to build its tab.
                TabLayoutMediator(binding.tabLayout, binding.viewPager, strategy).attach()
            }

            // 添加 TabLayout 选中状态监听器
            _binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selected and reselected tabs get bold 20sp titles, and unselected tabs get 15sp
                // regular ones.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setTabTextStyle(tab, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabTextStyle(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    setTabTextStyle(tab, true)
                }
            })

            //默认选中第一个
            _binding?.tabLayout?.let {
                // The post defers the selection until after the attach has been processed; if tab
                // 0 is already selected, the reselect callback still applies the bold style.
                it.post {
                    if (mFragments.isNotEmpty()) {
                        _binding?.tabLayout?.getTabAt(0)?.select()
                    }
                }
            }

            //TabLayout中有多少个就支持预加载多少个
            if (mFragments.isNotEmpty()) {
                // With 5 menus the limit is 5, so every child page is kept alive once created.
                _binding?.viewPager?.offscreenPageLimit= mFragments.size
            }
        }
    }


    @SuppressLint("InflateParams")
    private fun createTabItemCustomView(): View {
        // With no parent, the root's layout attributes are not applied at inflation time.
        return LayoutInflater.from(context).inflate(R.layout.tab_custom_view, null, false)
    }

    private fun setTabTextStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        // This does nothing for a tab without a custom view or a tvTitle child.
        val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        // Both states use the same colour list; only the size and typeface differ.
        tvTitle?.setTextColor(getColorStateListById(R.color.default_text_primary_colors))
        if (isSelect) {
            tvTitle?.textSize = 20F
            tvTitle?.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            tvTitle?.textSize = 15F;
            tvTitle?.setTypeface(Typeface.DEFAULT)
        }
    }

}
