/*
 * Shows search results for one search type and reloads them whenever the shared search word
 * changes. The type comes from the fragment arguments. A SearchContentViewModel owned by this
 * fragment fetches the data. A SearchCommonViewModel scoped to the activity carries the keyword,
 * the keyword posts to insertLiveData and the tab-switch requests between components of that
 * activity. Type 0 loads combined results in one call with no paging, and tapping one of its items
 * asks for a tab switch.
 */
package com.galterio.zhinews.module.search.v

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.search.adapter.SearchContentAdapter
import com.galterio.zhinews.module.search.vm.SearchCommonViewModel
import com.galterio.zhinews.module.search.vm.SearchContentViewModel
import com.norvirio.library.common.debug.JLog

class SearchContentFragment :
    AbsComplexListFragment<NewsReturnDataBean, NewsBean>()
{
    private var mSearchContentViewModel: SearchContentViewModel? = null
    private var mSearchCommonViewModel: SearchCommonViewModel? = null
    /**
     * Search type from the arguments. 0 selects the combined search, and any other value is passed
     * on to getSearchWord.
     */
    private var mType = 0
    /**
     * Stays empty until searchWordLiveData first emits.
     */
    private var mKeyWord = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getInt("KEY_SEARCH_TYPE")
            JLog.d("搜索类型："+ mType)
        }
    }

    override fun createView(): Int = R.layout.search_content_fragment

    override fun initVariables() {
        // Scoped to this fragment, so each instance keeps its own results.
        mSearchContentViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory)
                .get(SearchContentViewModel::class.java)
        // Scoped to the activity, so every fragment in that activity gets the same instance and
        // the same LiveData.
        mSearchCommonViewModel =
            ViewModelProvider(mActivity, defaultCustomViewModelProviderFactory)
                .get(SearchCommonViewModel::class.java)
        super.initVariables()
        // For each new keyword, this requests page 1 and clears the adapter's current items. It
        // then posts the keyword to insertLiveData.
        mSearchCommonViewModel?.searchWordLiveData?.observe(this, Observer {
            mKeyWord = it
            getData(1)
            getAdapter()?.apply {
                (getList() as? MutableList<NewsBean>)?.clear()
                notifyDataSetChanged()
            }
            mSearchCommonViewModel?.insertLiveData?.postValue(mKeyWord)
        })


    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
    }

    /**
     * Type 0 ignores pageIndex and loads all results for the keyword. Other types request the
     * given page.
     */
    override fun getData(pageIndex: Int) {
        if(mType == 0){
            mSearchContentViewModel?.getSearchAll(mKeyWord)
        }else{
            mSearchContentViewModel?.getSearchWord(pageIndex,mKeyWord,mType)
        }

    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? = mSearchContentViewModel

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> = SearchContentAdapter(requireContext(),list,mType)

    /**
     * A missing page or news list gives an empty list instead of null.
     */
    override fun extractListFromPageData(pageData: NewsReturnDataBean?, pageIndex: Int): List<NewsBean> =
            pageData?.news?: mutableListOf()

    /**
     * Maps the item's type to a tab number; for example, SEARCH_VIDEO gives 2. A null item or any
     * other type leaves -1, and nothing is posted.
     */
    override fun onItemViewClick(v: View, position: Int, itemData: NewsBean?) {
        var tab  = -1
        when(itemData?.type){
            Constants.NewsType.SEARCH_ZIXUN->{
                tab = 1
            }
            Constants.NewsType.SEARCH_VIDEO-> {
                tab = 2
            }
            Constants.NewsType.SEARCH_AUDIO->{
                tab = 3
            }
            Constants.NewsType.SEARCH_LOOK_BACK->{
                tab = 4
            }
            Constants.NewsType.SEARCH_LIVE->{
                tab = 5
            }
            Constants.NewsType.SEARCH_SPECIAL->{
                tab = 6
            }
        }
        if (tab == -1) return
        mSearchCommonViewModel?.changeTabLiveData?.postValue(tab)
    }

    /**
     * Pull-to-refresh is always off, so new results only come from a new search word.
     */
    override fun canRefresh(): Boolean {
        return false
    }

    /**
     * Type 0 fetches with getSearchAll, which takes no page, so load-more stays off. Other types
     * follow the base class rule.
     */
    override fun canLoadMore(): Boolean {
        if (mType == 0) {
            return false
        }
        return super.canLoadMore()
    }
}
