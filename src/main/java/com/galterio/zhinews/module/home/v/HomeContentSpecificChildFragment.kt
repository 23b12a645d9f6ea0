/*
 * Shows a news list for the menu id passed in the fragment arguments, then puts menu header rows
 * at the top and fills each header with its own news. initData reads the id and getData(1) asks
 * HomeContentViewModel for the first page. A page-1 result with state 1554, 1555 or 1556 makes
 * HomeViewModel fetch the menus. A menu result with state 1554 prepends one header NewsBean per
 * menu, records its id in arrayId and asks HomeContentSpecificViewModel for those ids. That result
 * gives each header its news by catalogId, or removes headers that got none.
 */
package com.galterio.zhinews.module.home.v

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.home.vm.HomeContentSpecificViewModel
import com.galterio.zhinews.module.home.vm.HomeContentViewModel
import com.galterio.zhinews.module.home.vm.HomeViewModel
import com.galterio.zhinews.parser.GsonUtils

class HomeContentSpecificChildFragment :
    AbsComplexListFragment<NewsReturnDataBean, NewsBean>() {

    /**
     * Read from the "key_system_menu_id" argument in initData; stays null if absent and is passed
     * unchanged to both news and menu requests.
     */
    private var mMenusId: String? = null
    override fun createView(): Int {
        return R.layout.home_specific_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
    }

    /**
     * The three view models are assigned before super.initVariables(), so any base-class call to
     * getListViewModel() during it gets the instance rather than null.
     */
    override fun initVariables() {
        mHomeContentViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        ).get(HomeContentViewModel::class.java)
        mHomeViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        ).get(HomeViewModel::class.java)
        mHomeContentSpecificViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        ).get(HomeContentSpecificViewModel::class.java)
        super.initVariables()
        mHomeViewModel?.apply {
           // Observers use this fragment as lifecycle owner, so callbacks stop when it is
           // destroyed.
           mHomeMenuLiveData?.observe(this@HomeContentSpecificChildFragment,Observer{
               onGetMenuDataChanged(it)
           })
        }
        mHomeContentViewModel?.apply {
            newsReturnDataLiveData?.observe(this@HomeContentSpecificChildFragment, Observer {
                // Only the first page triggers the menu fetch, so loading page 2 with state 1554
                // does not add the header rows a second time.
                if ((it.state == 1554 ||it.state == 1555 || it.state == 1556) && it.pageIndex == 1) {
                    mHomeViewModel?.getMenu(mMenusId)
                }
            })
        }

        mHomeContentSpecificViewModel?.apply {
            specificDataLiveData?.observe(this@HomeContentSpecificChildFragment, Observer {
                onGetSpecificListDataChanged(it)
            })
        }
    }


    override fun initData() {
        mMenusId = arguments?.getString("key_system_menu_id")
        getData(1)
    }

    override fun getData(pageIndex: Int) {
        mHomeContentViewModel?.getNewsList(pageIndex,mMenusId)
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? {
        return mHomeContentViewModel
    }

    private var mHomeContentViewModel: HomeContentViewModel? = null
    private var mHomeViewModel: HomeViewModel? = null
    private var mHomeContentSpecificViewModel: HomeContentSpecificViewModel? = null

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *>? {
        // Yields no adapter while the fragment is detached from a context.
        return NewsAdapter(context ?: return null, list, lifecycle)
    }

    override fun extractListFromPageData(
        pageData: NewsReturnDataBean?,
        pageIndex: Int
    ): List<NewsBean>? {
        return pageData?.news
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: NewsBean?) {
        itemData?.apply {
            //获取页面类型
            val type: Int = PageJumpUtils.getType(itemData.type, itemData.secondType)
            PageJumpUtils.startNewsWithType(
                mActivity!!,
                itemData.id,
                type,
                itemData.url,
                itemData.verticalScreen
            )
            // Leaves onItemViewClick after the jump; a null itemData skips the block and does
            // nothing.
            return
        }
    }

    private fun onGetMenuDataChanged(it: ResponseWrapper<List<HomeMenuBean>>) {
        if (it.state == 1554) {
            it.data?.apply {
                // Walking the menus in reverse and inserting each at index 0 keeps their original
                // order. For example, menus [A, B, C] are inserted as C, B, A and end up as A, B,
                // C above the news.
                reversed().forEach {
                    val newsBean = NewsBean()
                    newsBean.type = Constants.NewsType.MAIN_HOME_MENU
                    newsBean.catalogname = it.name
                    newsBean.catalogId = it.id
                    getListData().add(0, newsBean)

                    // A menu with a null id still gets a header row, but it is never requested,
                    // filled or removed.
                    it.id?.let {
                        arrayId.add(it)
                    }
                }

                // All collected ids go out together as one JSON array string.
                mHomeContentSpecificViewModel?.getSpecificList(GsonUtils.parserObject2Json(arrayId))

                if (!isEmpty()) {
                    showNormalView()
                    getAdapter()?.notifyDataSetChanged();
                }
            }
        }
    }


    private fun onGetSpecificListDataChanged(it: ResponseWrapper<NewsReturnDataBean>) {
        // A 1555 or 1556 state for the specific list drops every recorded header.
        if (it.state == 1556  || it.state == 1555) {
            arrayId.forEach {
                removeMenuWhenNoData(it)
            }
        }
        if (it.state == 1554) {
            val listNews = it.data?.news
            if (listNews != null) {
                if(listNews.isEmpty()){
                    arrayId.forEach {  //没数据移除
                        removeMenuWhenNoData(it)
                    }
                }else {
                    // Splits the combined news by catalogId. With ids [A, B] and news whose
                    // catalogIds are [A, A], header A gets both items and header B is removed.
                    arrayId.forEach {
                        val tempListNews = ArrayList<NewsBean>()
                        listNews.forEach { newsBean ->
                            if (it == newsBean.catalogId) {
                                tempListNews.add(newsBean)
                            }
                        }

                        if (tempListNews.isEmpty()) {
                            removeMenuWhenNoData(it)
                        } else {
                            getListData().apply {
                                // The labelled run lets return@breaked stop at the first matching
                                // header, because forEach has no break.
                                run breaked@{
                                    forEach { data ->
                                        if (data.catalogId == it && data.type == Constants.NewsType.MAIN_HOME_MENU) {
                                            data.listNews = tempListNews
                                            return@breaked
                                        }
                                    }
                                }
                            }
                        }
                    }

                    getAdapter()?.notifyDataSetChanged();
                }
            }
        }
    }

    override fun canRefresh(): Boolean {
        return false
    }
    /**
     * Header ids in menu order; each successful menu result appends to it, and nothing in this
     * class clears it.
     */
    private val arrayId = mutableListOf<String>()
    /**
     * Removes only the first header row with this catalogId. Leaving the loop right after remove
     * means the changed list is not iterated further. The adapter is notified even when nothing
     * matched.
     */
    private fun removeMenuWhenNoData(it: String) {
        getListData().apply {
            run breaked@{
                forEach { bean ->
                    if (bean.catalogId == it && bean.type == Constants.NewsType.MAIN_HOME_MENU) {
                        remove(bean)
                        return@breaked
                    }
                }
            }

            getAdapter()?.notifyDataSetChanged()
        }
    }

}
