/*
 * Drives the search screen, which has a hint pane with saved history and paged hot keywords and a
 * result pane of seven tabbed SearchContentFragment pages. A search can start from the keyboard
 * search action, a history row, a hot keyword or a label passed in the arguments. Each of these
 * paths posts the word to searchWordLiveData of the activity-scoped SearchCommonViewModel, and the
 * observer on it swaps the hint pane for the result pane. History comes from
 * SearchHistoryViewModel and is queried again with the current limit after any database change
 * reports success. Every view access goes through the nullable _binding, so view work done before
 * initViews binds the layout silently does nothing.
 */
package com.galterio.zhinews.module.search.v

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayoutMediator
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.SearchFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.search.adapter.HotLabelAdapter
import com.galterio.zhinews.module.search.adapter.SearchHistoryAdapter
import com.galterio.zhinews.module.search.bean.HotBean
import com.galterio.zhinews.module.search.bean.HotListBean
import com.galterio.zhinews.module.search.vm.SearchCommonViewModel
import com.galterio.zhinews.module.search.vm.SearchHistoryViewModel
import com.galterio.zhinews.module.search.vm.SearchViewModel

class SearchFragment : RxBus2EventFragment() {
    companion object{
        /**
         * History starts collapsed at this many rows, and the header text reads the "all" wording
         * only while the limit equals this value.
         */
        const val SEARCH_HISTORY_MIN_LIMIT = 2 //默认显示2个
        /**
         * Row count used once the user expands the history. A second tap on the same control in
         * that state clears the history instead.
         */
        const val SEARCH_HISTORY_MAX_LIMIT = 6
    }

    private var _binding : SearchFragmentBinding? = null
    /**
     * Label read from the arguments. A non-empty value turns the screen into a direct results view
     * with a titled bar, no search field and no options menu.
     */
    private var mLabel: String = ""
    private var mSearchViewModel: SearchViewModel? = null
    private var mSearchHistoryViewModel: SearchHistoryViewModel? = null
    private var mSearchHistoryAdapter: SearchHistoryAdapter? = null
    /**
     * Type stored with each history entry and used to filter both the history queries and the bulk
     * delete.
     */
    private val SEARCH_TYPE_COMMON = "0"
    private var mSearchHistoryList: MutableList<LocalSearchBean> = mutableListOf()
    private var mHotLabelAdapter:HotLabelAdapter? = null
    private val mHostLabelList:MutableList<HotBean> = mutableListOf()
    /**
     * One title per tab. initSearchResultView creates exactly seven pages, so positions 0 to 6
     * index this list.
     */
    private val mTabTitleList = listOf("综合","资讯","视频","听新闻", "回看","直播", "专题")
    private val mFragments: MutableList<Fragment> = mutableListOf()
    private var mSearchCommonViewModel: SearchCommonViewModel? = null
    /**
     * 1-based page of hot keywords to fetch next. onGetHotLabelDataChanged advances it and wraps
     * it back to 1 after the last page.
     */
    private var mHotLabelPageIndex = 1
    /**
     * Row count currently requested for history, always either the min or the max limit.
     */
    private var mSearchHistoryLimit = SEARCH_HISTORY_MIN_LIMIT

    override fun createView(): Int {
        return R.layout.search_fragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mLabel = it.getString("KEY_SEARCH_LABEL")?:""
        }
        // The cancel menu is only offered on the free search entry. The labelled entry shows no
        // options menu.
        if (mLabel.isEmpty()) {
            setHasOptionsMenu(true)
        }
    }

    /**
     * Binds the layout, builds both panes, then picks the mode. With a label the result pane shows
     * at once under the label as title. Without one, the search field is shown, the toolbar's
     * navigation icon is removed and the hint pane is shown.
     */
    override fun initViews(view: View?) {
        view?.let {
            _binding = SearchFragmentBinding.bind(view)
        }
        initSearchHintView()
        initSearchResultView()
        //处理是否是列表的搜索入口
        if (mLabel.isNotEmpty()) {
            setBarTitle(mLabel)
            _binding?.searchBar?.searchView?.let { setVisible(it, false) }
            showSearchResultView(true)
        } else {
            getToolbar()?.navigationIcon = null
            setBarTitle("")
            _binding?.searchBar?.searchView?.let {setVisible(it, true)}
            showSearchResultView(false)
        }
    }

    private fun initSearchHintView() {
        // Only the IME search action is handled. Returning false still lets the editor's default
        // handling run.
        _binding?.searchBar?.etKeyWord?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A blank or whitespace-only entry such as "   " trims to empty, so the field is
                // cleared and the keyboard hidden instead of searching.
                val searchKey = v?.text?.toString()?.trim()?:""
                if (searchKey.isEmpty()) {
                    showToast(R.string.search_key_word_can_not_be_empty)
                    _binding?.searchBar?.etKeyWord?.setText("")
                    Utils.hideInput(mActivity,_binding?.searchBar?.etKeyWord)
                } else {
                    // The observer on this LiveData, registered in initVariables, switches to the
                    // result pane.
                    mSearchCommonViewModel?.searchWordLiveData?.postValue(searchKey)
                }
            }
            return@OnEditorActionListener false
        })

        _binding?.searchBar?.etKeyWord?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Emptying the field, by typing or through the clear icon, hides the icon and returns
            // to the hint pane. Non-empty text only shows the icon and does not start a search.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    _binding?.searchBar?.ivClear?.let { setVisible(it, false) }
                    showSearchResultView(false)
                } else {
                    _binding?.searchBar?.ivClear?.let { setVisible(it, true) }
                }
            }
        })

        _binding?.searchBar?.ivClear?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvChangeHotLabel?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvClearAllHistory?.setOnClickListener(mOnSingleClickListener)

        // Both hint sections stay hidden until their first successful load makes them visible.
        _binding?.searchHistoryView?.let {setVisible(it,false)}
        _binding?.hotLabelView?.let {setVisible(it,false)}
    }

    private fun initSearchResultView() {
        // Seven pages with search types 0 to 6, matching the seven titles. Each page receives its
        // type through its arguments.
        for (i in 0..6) {
            val f = SearchContentFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_SEARCH_TYPE", i)
                }
            }
            mFragments.add(f)
        }
        val configurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = mTabTitleList[position]
        }
        _binding?.viewPager?.let {
            it.adapter = TabViewPagerAdapter(childFragmentManager, lifecycle, mFragments)
            // Keeps every page alive off screen, so switching tabs does not recreate them.
            it.offscreenPageLimit = mFragments.size
            // The non-null assertion relies on _binding, which is already non-null here because
            // viewPager was read from it.
            val tabLayoutMediator = TabLayoutMediator(_binding!!.tabLayout, it, configurationStrategy)
            tabLayoutMediator.attach()
        }

    }

    override fun initVariables() {
        // SearchViewModel is scoped to this fragment. The other two ViewModels are scoped to the
        // activity, so any other code that asks for them from the same activity gets the same
        // instances.
        mSearchViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(SearchViewModel::class.java)
        mSearchCommonViewModel = ViewModelProvider(mActivity,defaultCustomViewModelProviderFactory).get(SearchCommonViewModel::class.java)
        mSearchHistoryViewModel = ViewModelProvider(mActivity,defaultCustomViewModelProviderFactory).get(SearchHistoryViewModel::class.java)
        mSearchViewModel?.hotLabelLiveData?.observe(this, ::onGetHotLabelDataChanged)
        mSearchHistoryViewModel?.operateDBLiveData?.observe(this, ::onOperateDBDataChanged)
        mSearchHistoryViewModel?.searchKeyHistoryLiveData?.observe(this, ::onGetSearchHistoryKeyListDataChanged)
        // Null or empty words are not stored. Any other word is saved to history under the common
        // type.
        mSearchCommonViewModel?.insertLiveData?.observe(this) {
            if (!it.isNullOrEmpty()) {
                mSearchHistoryViewModel?.insert(
                    LocalSearchBean(
                        searchWord = it,
                        searchType = SEARCH_TYPE_COMMON
                    )
                )
            }
        }

        mSearchCommonViewModel?.changeTabLiveData?.observe(this) {
            _binding?.viewPager?.setCurrentItem(it, false)
        }
        // Every new search collapses the history limit back to the min. An empty word shows the
        // hint pane again.
        mSearchCommonViewModel?.searchWordLiveData?.observe(this) {
            mSearchHistoryLimit = SearchFragment.SEARCH_HISTORY_MIN_LIMIT
            showSearchResultView(!it.isNullOrEmpty())
        }

        mSearchHistoryAdapter = SearchHistoryAdapter(mActivity,mSearchHistoryList)
        val layoutManager = LinearLayoutManager(mActivity)
        _binding?.rvHistory?.layoutManager = layoutManager
        _binding?.rvHistory?.adapter = mSearchHistoryAdapter
        // Tapping a row's content fills the field, moves the cursor to the end and reruns that
        // word. Tapping the delete icon removes just that entry, and the database observer then
        // reloads the list.
        mSearchHistoryAdapter?.setOnItemViewClickListener { view, position, item ->
            if (view.id == R.id.contentView) {
                _binding?.searchBar?.etKeyWord?.setText(item?.searchWord)
                Utils.selectionLast(_binding?.searchBar?.etKeyWord)
                mSearchCommonViewModel?.searchWordLiveData?.postValue(item?.searchWord)
            } else if (view.id == R.id.ivDelete) {
                item?.let {
                    mSearchHistoryViewModel?.delete(it)
                }
            }
        }

        mHotLabelAdapter = HotLabelAdapter(mActivity, mHostLabelList)
        // Hot keywords flow left to right and wrap onto new lines like tags.
        val flexboxLayoutManager = FlexboxLayoutManager(mActivity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        _binding?.rvHotLabel?.layoutManager = flexboxLayoutManager
        _binding?.rvHotLabel?.adapter = mHotLabelAdapter
        mHotLabelAdapter?.setOnItemViewClickListener { view, position, item ->
            _binding?.searchBar?.etKeyWord?.setText(item?.keyword)
            Utils.selectionLast(_binding?.searchBar?.etKeyWord)
            mSearchCommonViewModel?.searchWordLiveData?.postValue(item?.keyword)
        }
    }

    /**
     * Starts with the history collapsed. With a label the search is posted straight away, and
     * neither history nor hot keywords are loaded.
     */
    override fun initData() {
        mSearchHistoryLimit = SEARCH_HISTORY_MIN_LIMIT //默认设置初始次数
        updateClearAllHistoryText()
        if (mLabel.isNotEmpty()) {
            mSearchCommonViewModel?.searchWordLiveData?.postValue(mLabel)
        } else {
            getSearchHistoryKeyList(mSearchHistoryLimit)
            getHotLabel()
        }
    }

    /**
     * Requesting the collapsed size also resets the header text to the "all" wording.
     */
    private fun getSearchHistoryKeyList(limit: Int) {
        if (limit == SEARCH_HISTORY_MIN_LIMIT) {
            _binding?.tvClearAllHistory?.setText(getStringById(R.string.search_history_all))
        }
        mSearchHistoryViewModel?.getSearchHistoryKeyList(SEARCH_TYPE_COMMON, limit)
    }


    private fun getHotLabel() {
        mSearchViewModel?.getHotLabel(mHotLabelPageIndex)
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuCancel -> {
                // Cancel closes the screen with RESULT_OK through finish. Other items fall through
                // to the base handling.
                finish(Activity.RESULT_OK)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSingleClick(view: View?) {
        when(view?.id) {
            R.id.ivClear -> {
                _binding?.searchBar?.etKeyWord?.setText("")
            }

            R.id.tvChangeHotLabel -> {
                getHotLabel()
            }

            // This is a two-stage control. The first tap expands the history from 2 to 6 rows and
            // switches the text to the clear wording. A tap while expanded deletes all common-type
            // history.
            R.id.tvClearAllHistory ->{
                if (mSearchHistoryLimit == SEARCH_HISTORY_MIN_LIMIT) {
                    //查询更多的数据
                    mSearchHistoryLimit = SEARCH_HISTORY_MAX_LIMIT
                    updateClearAllHistoryText()
                    getSearchHistoryKeyList(SEARCH_HISTORY_MAX_LIMIT)
                } else {
                    mSearchHistoryViewModel?.deleteAll(SEARCH_TYPE_COMMON)
                }
            }
        }
    }


    private fun updateClearAllHistoryText() {
        if (mSearchHistoryLimit == SEARCH_HISTORY_MIN_LIMIT) {
            _binding?.tvClearAllHistory?.setText(R.string.search_history_all)
        } else {
            _binding?.tvClearAllHistory?.setText(R.string.search_history_clear)
        }
    }

    /**
     * Reloads history after an insert, delete or deleteAll, but only when the state is 1554 and
     * the payload is true. A null wrapper or null data counts as false.
     */
    private fun onOperateDBDataChanged(data: ResponseWrapper<Boolean>?) {
        val success: Boolean = data?.data?:false
        if (data?.state == 1554 && success) {
            getSearchHistoryKeyList(mSearchHistoryLimit)
        }
    }




    private fun onGetHotLabelDataChanged(data: ResponseWrapper<HotListBean>?) {
        // Only state 1554 updates the list. States 1553, 1555 and 1556 are ignored, and any other
        // state, a null wrapper included, shows a toast.
        when (data?.state) {
            1553,
            1555,
            1556 -> {

            }
            1554 -> {
                val hotListBean = data?.data
                val list = hotListBean?.hots
                // The list is replaced, not appended, so each fetch shows exactly one page.
                mHostLabelList.clear()
                list?.let {
                    mHostLabelList.addAll(it)
                }
                mHotLabelAdapter?.notifyDataSetChanged()
                // Elvis binds tighter than the comparison. With pages = 3 the index goes 1, 2, 3
                // and then back to 1, so the change control cycles through all pages. A missing
                // page count is taken as 0, which resets the index to 1.
                if (hotListBean?.pages?:0 > mHotLabelPageIndex) {
                    mHotLabelPageIndex = mHotLabelPageIndex + 1
                } else {
                    mHotLabelPageIndex = 1
                }
                _binding?.hotLabelView?.let { setVisible(it, true) }
            }
            else -> {
                showToast("Not handler the state code:" + data?.state)
            }
        }
    }

    private fun onGetSearchHistoryKeyListDataChanged(data: ResponseWrapper<List<LocalSearchBean>>?) {
        // Same state handling as the hot keyword observer: only state 1554 replaces the rows,
        // three states are ignored and the rest toast.
        when (data?.state) {
            1553,
            1555,
            1556 -> {

            }
            1554 -> {
                val list = data?.data
                mSearchHistoryList.clear()
                list?.let {
                    mSearchHistoryList.addAll(it)
                }
                mSearchHistoryAdapter?.notifyDataSetChanged()
                // The history section shows only when the result has entries, so an empty history
                // hides it.
                _binding?.searchHistoryView?.let { setVisible(it, !list.isNullOrEmpty()) }
            }
            else -> {
                showToast("Not handler the state code:" + data?.state)
            }
        }
    }


    /**
     * Toggles the two panes as a pair. Showing results also hides the keyboard and jumps to the
     * first tab without animation.
     */
    private fun showSearchResultView(show: Boolean) {
        _binding?.searchHintView?.let { setVisible(it, !show) }
        _binding?.searchResultView?.let { setVisible(it, show) }
        if (show) {
            Utils.hideInput(mActivity,_binding?.searchBar?.etKeyWord)
            _binding?.viewPager?.setCurrentItem(0,false)
        }
    }
}
