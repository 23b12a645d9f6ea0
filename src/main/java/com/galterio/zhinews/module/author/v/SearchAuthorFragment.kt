/*
 * Searches authors by name and shows a history of earlier author-type keywords as wrapping chips
 * until a result page arrives. A keyword comes from the keyboard search action or a tapped history
 * chip, is stored in mSearchKeyword, and reloadData leads the list base class to call getData,
 * which asks AuthorListViewModel for that page. When page 1 arrives, processPageListData swaps the
 * history panel for the result list and inserts the keyword into history. History writes and
 * deletes report back through SearchHistoryViewModel; a result with state 1554 and data true
 * triggers a fresh history query, whose result refills mSearchHistoryList. Attention changes reach
 * the fragment as an AuthorOperationManager listener, added in onCreate and removed in onDestroy.
 */
package com.galterio.zhinews.module.author.v

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.SearchAuthorFragmentBinding
import com.galterio.zhinews.module.author.adapter.AuthorListAdapter
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.author.vm.AuthorListViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import com.galterio.zhinews.module.operation.AuthorOperationManager
import com.galterio.zhinews.module.operation.IAuthorOperationListener
import com.galterio.zhinews.module.search.adapter.SearchHistoryFlexboxAdapter
import com.galterio.zhinews.module.search.vm.SearchHistoryViewModel
import com.galterio.zhinews.module.user.m.UserInfoBean

class SearchAuthorFragment : AbsListFragment<AuthorBean>(), IAuthorOperationListener {

    /**
     * Null until initViews binds the view; every access uses safe calls, so calls made before
     * binding do nothing.
     */
    private var _binding: SearchAuthorFragmentBinding? = null


    private var mViewListModel: AuthorListViewModel? = null
    /**
     * Set only from a non-empty trimmed keyboard entry or a history chip, then read by getData for
     * every page and by processPageListData when saving history.
     */
    private var mSearchKeyword: String? = null


    //历史搜索
    private var mSearchHistoryViewModel: SearchHistoryViewModel? = null
    /**
     * Passed to every history query, insert and deleteAll, so this screen loads and clears only
     * entries of this type.
     */
    private val SEARCH_TYPE_AUTHOR = "1"
    /**
     * Shared by reference with the flexbox adapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private val mSearchHistoryList = ArrayList<LocalSearchBean>()
    private var mSearchHistoryFlexboxAdapter: SearchHistoryFlexboxAdapter? = null

    /**
     * Lets a non-empty history load open the history panel only the first time; later reloads,
     * such as after a search inserts its keyword, leave the results visible.
     */
    private var isFirstTimeLoadSearchHistoryData = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Paired with removeListener in onDestroy, so attention callbacks stop once the fragment
        // is destroyed.
        AuthorOperationManager.getInstance(mActivity).addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AuthorOperationManager.getInstance(mActivity).removeListener(this)
    }

    override fun createView(): Int {
        return R.layout.search_author_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        getToolbar()?.setNavigationIcon(null)
        view?.let {
            _binding = SearchAuthorFragmentBinding.bind(it)
        }
        // Both panels start hidden: history shows once a non-empty history loads, results once a
        // first page arrives.
        _binding?.searchHistoryView?.setVisible(false)
        _binding?.contentView?.setVisible(false)
        initSearchView()
    }


    private fun initSearchView() {
        //开始搜索
        fun startSearch() {
            Utils.hideInput(mActivity, _binding?.searchBar?.etKeyWord)
            reloadData()
        }
        // Runs only for the search action; an empty entry shows a hint and keeps focus instead of
        // searching.
        val listener = TextView.OnEditorActionListener { v, actionId, event ->
            val text = v?.text?.toString()?.trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!text.isNullOrEmpty()) {
                    //执行搜索
                    mSearchKeyword = text
                    startSearch()
                } else {
                    //显示提示框
                    showToast(R.string.search_key_word_can_not_be_empty)
                    _binding?.searchBar?.etKeyWord?.requestFocus()
                }
            }
            // Returns true, marking the action handled, only when the text is empty; a submitted
            // keyword returns false.
            text.isNullOrEmpty()
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clearing the text, by the clear button or by hand, hides the clear icon and brings
            // the history panel back over the results.
            override fun afterTextChanged(s: Editable?) {
                val searchKey = s?.toString()
                if (!searchKey.isNullOrEmpty()) {
                    _binding?.searchBar?.ivClear?.setVisible(true)
                } else {
                    _binding?.searchBar?.ivClear?.setVisible(false)
                    showSearchView()
                }
            }
        }
        //注册监听器
        _binding?.searchBar?.etKeyWord?.setOnEditorActionListener(listener)
        _binding?.searchBar?.etKeyWord?.addTextChangedListener(textWatcher)
        _binding?.searchBar?.etKeyWord?.setHint(R.string.search_author_hint)
        // All three clicks are routed to onSingleClick through the shared single-click listener.
        _binding?.searchBar?.ivClear?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnClearAllHistory?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnExpandCollapse?.setOnClickListener(mOnSingleClickListener)

    }

    override fun initVariables() {
        // The search model is scoped to this fragment, while the history model is scoped to the
        // activity and so is shared with other fragments of the same activity.
        mViewListModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        ).get(AuthorListViewModel::class.java)
        this.mSearchHistoryViewModel = ViewModelProvider(
            mActivity,
            defaultCustomViewModelProviderFactory
        ).get(SearchHistoryViewModel::class.java)
        // mViewListModel is assigned before this call because getListViewModel casts it, and that
        // cast throws if it is still null.
        super.initVariables()
        this.mSearchHistoryViewModel?.operateDBLiveData?.observe(this) {
            onOperateDBDataChanged(it)
        }
        this.mSearchHistoryViewModel?.searchKeyHistoryLiveData?.observe(this) {
            onGetSearchHistoryKeyListDataChanged(it)
        }

        mSearchHistoryFlexboxAdapter = SearchHistoryFlexboxAdapter(mActivity, mSearchHistoryList)
        // Tapping a chip fills the box and runs the search; its delete icon removes the entry, and
        // the list refreshes through operateDBLiveData.
        mSearchHistoryFlexboxAdapter?.setOnItemViewClickListener { view, _, data ->
            when (view.id) {
                R.id.contentView -> {
                    _binding?.searchBar?.etKeyWord?.setText(data?.searchWord)
                    // Moves the cursor to the end of the filled-in keyword.
                    Utils.selectionLast(_binding?.searchBar?.etKeyWord)
                    Utils.hideInput(mActivity, _binding?.searchBar?.etKeyWord)
                    mSearchKeyword = data?.searchWord
                    reloadData()
                }
                R.id.ivDelete -> {
                    data?.let {
                        mSearchHistoryViewModel?.delete(it)
                    }
                }
            }
        }
        // Chips flow left to right and wrap onto new rows, aligned to the start.
        val flexboxLayoutManager = FlexboxLayoutManager(mActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        _binding?.rvHistory?.layoutManager = flexboxLayoutManager
        _binding?.rvHistory?.adapter = mSearchHistoryFlexboxAdapter
    }


    override fun initData() {
        // Only history loads at start; no author search runs until a keyword is submitted.
        getSearchHistoryKeyList()
    }


    override fun getData(pageIndex: Int) {
        mViewListModel?.searchAuthorByName(mSearchKeyword, pageIndex)
    }


    private fun showSearchView() {
        _binding?.searchHistoryView?.setVisible(true)
        _binding?.contentView?.setVisible(false)
        showNormalView()
    }

    private fun showContentView() {
        _binding?.searchHistoryView?.setVisible(false)
        _binding?.contentView?.setVisible(true)
    }


    private fun getSearchHistoryKeyList() {
        mSearchHistoryViewModel?.getSearchHistoryKeyList(SEARCH_TYPE_AUTHOR, -1)
    }

    /**
     * State 1554 replaces the whole list; states 1553, 1555 and 1556 are ignored; any other state,
     * including a null wrapper, shows a toast.
     */
    private fun onGetSearchHistoryKeyListDataChanged(wrapper: ResponseWrapper<List<LocalSearchBean>>?) {
        when (wrapper?.state) {
            1554 -> {
                val data = wrapper.data
                mSearchHistoryList.clear()
                data?.let {
                    mSearchHistoryList.addAll(it)
                }
                mSearchHistoryFlexboxAdapter?.notifyDataSetChanged()
                // The expand button appears only above eight entries: with 9 it shows, with 8 it
                // stays hidden.
                _binding?.btnExpandCollapse?.setVisible(mSearchHistoryList.size > 8)
                if (data.isNullOrEmpty()) {
                    _binding?.searchHistoryView?.setVisible(false)
                } else {
                    if (isFirstTimeLoadSearchHistoryData) showSearchView()
                }
                // Cleared after the first 1554 result even when it is empty, so later loads never
                // reopen the panel by themselves.
                isFirstTimeLoadSearchHistoryData = false
            }
            1553,
            1555,
            1556 -> {

            }
            else -> showToast("Not handler the state code:" + wrapper?.state)
        }
    }


    private fun onOperateDBDataChanged(wrapper: ResponseWrapper<Boolean>?) {
        // A null wrapper or null data counts as false, so no refresh follows.
        val isSuccess = wrapper?.data ?: false
        if ((wrapper?.state == 1554) && isSuccess) getSearchHistoryKeyList()
    }

    private fun showDeleteAllHistoryConfirmDialog() {
        val confirmListener = DialogInterface.OnClickListener { _, _ ->
            mSearchHistoryViewModel?.deleteAll(SEARCH_TYPE_AUTHOR)
        }
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.delete_all_history_confirm)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure, confirmListener)
            .create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuCancel -> {
                // Closes the screen with RESULT_OK.
                finish(Activity.RESULT_OK)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ivClear -> {
                // Setting empty text fires afterTextChanged, which hides this icon and shows the
                // history panel.
                _binding?.searchBar?.etKeyWord?.setText("")
            }
            R.id.btnClearAllHistory -> {
                showDeleteAllHistoryConfirmDialog()
            }
            R.id.btnExpandCollapse -> {
                // A null adapter counts as collapsed; the icon then shows the action the next tap
                // performs.
                mSearchHistoryFlexboxAdapter?.isExpand = !(mSearchHistoryFlexboxAdapter?.isExpand ?: false)
                mSearchHistoryFlexboxAdapter?.notifyDataSetChanged()
                if (mSearchHistoryFlexboxAdapter?.isExpand == true) {
                    _binding?.btnExpandCollapse?.setImageResource(R.mipmap.ic_search_collapse)
                } else {
                    _binding?.btnExpandCollapse?.setImageResource(R.mipmap.ic_search_expand)
                }
            }
        }
    }

    override fun processPageListData(
        dataList: List<AuthorBean>?,
        pageIndex: Int
    ): List<AuthorBean>? {
        // Only page 1 switches panels and records the keyword, even when it has no results; later
        // pages just go to the base class.
        if (pageIndex == 1) {
            showContentView()
            if (!mSearchKeyword.isNullOrEmpty()) {
                // A successful insert re-queries history, which refreshes the chips but keeps the
                // results shown since the first-load flag is already cleared.
                mSearchHistoryViewModel?.insert(LocalSearchBean(onlyKey = mSearchKeyword, searchType = SEARCH_TYPE_AUTHOR))
            }
        }
        return super.processPageListData(dataList, pageIndex)
    }

    override fun getListViewModel(): AbsListViewModel<AuthorBean> {
        // Unchecked cast; it throws if initVariables has not yet set the model.
        return this.mViewListModel as AbsListViewModel<AuthorBean>
    }

    override fun createListAdapter(data: List<AuthorBean>): AbsListAdapter<AuthorBean, *> {
        return AuthorListAdapter(mActivity, data)
    }

    override fun observeListLiveDataForever(): Boolean {
        return true
    }

    override fun canRefresh(): Boolean {
        return false
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: AuthorBean?) {
    }

    override fun onUserLogin(user: UserInfoBean) {
        super.onUserLogin(user)
        // Runs the current keyword search again after login.
        reloadData()
    }

    override fun onAttentionUnAttentionAuthorSuccess(authorId: String?, hasAttention: Boolean) {
        // Every row whose userId matches gets the new state, but this keeps only the last matching
        // index: with matches at rows 2 and 5 it ends as 5, and -1 means none matched.
        var needNotify = -1
        for (i in 0 until getListData().size) {
            val item = getListData()[i]
            if (item.userId == authorId) {
                item.attention = hasAttention
                needNotify = i
            }
        }
        if (needNotify >= 0 && needNotify < getListData().size) {
            getAdapter()?.notifyItemChanged(needNotify)
        }
    }

    override fun onAttentionUnAttentionAuthorFailed(authorId: String?, errorMsg: String?) {
        // The toast shows only for a non-empty message while the fragment is visible.
        if(!errorMsg.isNullOrEmpty() && isVisible) showToast(errorMsg)
    }
}
