/*
 * Shows one menu's paged news list with a banner header, plugging HomeContentViewModel into the
 * generic AbsComplexListFragment paging flow. Pages are requested through getData with a page
 * index, and each result goes through extractListFromPageData, which on page 1 refreshes the
 * banner and, for the home tab, requests look-back data. That data arrives through
 * lookBackLiveData and is inserted into the shared list as one extra NewsBean row at
 * mLookBackInsetIndex. The home tab's scroll listener reads that same index to tell when the row
 * is visible.
 */
package com.galterio.zhinews.module.home.v

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.HomeContentFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.adapter.BannerAdapter
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.home.vm.HomeContentViewModel
import com.galterio.zhinews.module.home.vm.HomeViewModel

class HomeContentFragment : AbsComplexListFragment<NewsReturnDataBean, NewsBean>() {

    private var mBannerAdapter: BannerAdapter? = null
    private var _binding: HomeContentFragmentBinding? = null
    private var mViewModel: HomeContentViewModel? = null
    private var mHomeViewModel: HomeViewModel? = null
    private var mAdapter: NewsAdapter? = null
    private var mMenusId: String? = null
    private var mHome = false
    /**
     * Default list position of the look-back row. It is lowered when the list has six or fewer
     * items, and the scroll listener reads it to tell whether the row is on screen.
     */
    private var mLookBackInsetIndex = 6

    override fun createView(): Int {

        return R.layout.home_content_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.let {
            _binding = HomeContentFragmentBinding.bind(view)
        }
        // If the argument is missing, mMenusId stays null and is passed to getNewsList as null.
        mMenusId = arguments?.getString("key_system_menu_id")
        mHome = arguments?.getBoolean("KEY_SYSTEM_MENU_HOME") ?: false
        initBanner()
        initHome()
    }

    override fun initVariables() {
        // mViewModel is assigned before super.initVariables(), so getListViewModel already returns
        // it while the base setup runs.
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            HomeContentViewModel::class.java)
        mHomeViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            HomeViewModel::class.java)
        super.initVariables()
        mViewModel?.lookBackLiveData?.observe(this) {
            onGetLookBackDataChanged(it)
        }
    }

    override fun initData() {
        reloadData()
    }

    override fun getData(pageIndex: Int) {
        mViewModel?.getNewsList(pageIndex, mMenusId)
    }

    /**
     * A null item does nothing; otherwise the type and second type together choose which page
     * opens.
     */
    override fun onItemViewClick(v: View, position: Int, itemData: NewsBean?) {
        itemData?.let {
            val type = PageJumpUtils.getType(itemData.type, itemData.secondType)
            PageJumpUtils.startNewsWithType(mActivity, itemData.id, type, itemData.url, itemData.verticalScreen)
        }
    }

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        // The adapter is kept in a field so the scroll listener can reach its look-back
        // RecyclerView.
        mAdapter = NewsAdapter(mActivity, list, lifecycle)
        return mAdapter!!
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? {
        return mViewModel
    }

    override fun extractListFromPageData(
        pageData: NewsReturnDataBean?,
        pageIndex: Int
    ): List<NewsBean> {
        // Only the first page refreshes the banner and requests look-back data, so a reload
        // fetches it again but loading more pages does not.
        if (pageIndex == 1) {
            if (mHome) {
                mViewModel?.getLookBack()
            }
            val banner = pageData?.banner
            if (!banner.isNullOrEmpty()) {
                _binding?.homeBanner?.setVisible(true)
                _binding?.homeBanner?.refreshData(banner)
            } else {
                _binding?.homeBanner?.setVisible(false)
            }
        }
        // A null page or a null news field gives an empty list instead of null.
        return pageData?.news ?: ArrayList()
    }

    private fun initBanner() {
        mBannerAdapter = BannerAdapter(mActivity)
        // The corner radius is 8 dp converted to pixels for the current screen.
        mBannerAdapter?.setRadius(dip2px(8f, mActivity))
        _binding?.homeBanner?.setLifecycleRegistry(lifecycle)?.setAdapter(mBannerAdapter)
            ?.setIndicatorSliderRadius(dip2px(3f, mActivity))?.create()
    }

    private fun initHome() {
        // The listener is attached only on the home tab, the only tab that requests look-back
        // data.
        if (mHome) {
            _binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val firstIndex =
                        (getRecyclerViewLayoutManager() as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastIndex =
                        (getRecyclerViewLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
                    // While the look-back row is on screen, scroll it horizontally with the list
                    mAdapter?.mLookBackRecyclerView?.let {
                        if (firstIndex <= mLookBackInsetIndex
                            && mLookBackInsetIndex <= lastIndex
                        ) {
                            // The vertical offset is applied horizontally, so scrolling the list
                            // down by 30 px moves the look-back row 30 px sideways.
                            it.scrollBy(dy, 0)
                        }
                    }
                }
            })
        }
    }

    private fun onGetLookBackDataChanged(it: ResponseWrapper<List<HomeMenuBean>>?) {
        // Nothing is inserted while the news list is empty, because the insert position is worked
        // out from the list size.
        if (it == null || getListData().isEmpty()) {
            return
        }
        // Only state 1554 inserts the row; responses with any other state are dropped without
        // notice.
        if (it.state == 1554) {
            val data = it.data
            if (!data.isNullOrEmpty()) {
                // Short lists get the look-back row before their last item
                val index = if (getListData().size > 6) {
                    mLookBackInsetIndex
                } else {
                    mLookBackInsetIndex = getListData().size - 1
                    mLookBackInsetIndex
                }
                // type 1000 marks this entry as the look-back row rather than a regular news
                // item.
                getListData().add(index, NewsBean(type = Constants.NewsType.MAIN_LOOK_BACK).also { newBean ->
                    newBean.lookbackNews = data.toMutableList()
                })
                // A full refresh is used because the insert shifts every row that follows it.
                getAdapter()?.notifyDataSetChanged()
            }
        }
    }
}
