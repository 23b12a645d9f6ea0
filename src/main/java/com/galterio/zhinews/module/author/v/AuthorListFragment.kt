/*
 * Lists all authors page by page, with a search entry in the options menu. It keeps each row's
 * follow state in step with follow and unfollow results reported through AuthorOperationManager.
 * The fragment registers as a listener in onCreate and unregisters in onDestroy, so callbacks only
 * reach it between those two points. Pages are fetched through AuthorListViewModel and drawn by
 * AuthorListAdapter, and a user login triggers reloadData.
 */
package com.galterio.zhinews.module.author.v

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.module.author.adapter.AuthorListAdapter
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.author.vm.AuthorListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.operation.AuthorOperationManager
import com.galterio.zhinews.module.operation.IAuthorOperationListener
import com.galterio.zhinews.module.user.m.UserInfoBean

/**
 * 作者列表
 */
class AuthorListFragment : AbsListFragment<AuthorBean>(), IAuthorOperationListener {

    private var mViewListModel: AuthorListViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the search item never appears.
        setHasOptionsMenu(true)
        AuthorOperationManager.getInstance(mActivity).addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onCreate, so the manager keeps no reference to this fragment
        // once it is destroyed.
        AuthorOperationManager.getInstance(mActivity).removeListener(this)
    }

    override fun createView(): Int {
        return R.layout.author_list_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        setBarTitle(R.string.attention_more_author)
    }

    override fun initVariables() {
        mViewListModel =
            ViewModelProvider(this, getDefaultCustomViewModelProviderFactory())[AuthorListViewModel::class.java]
        super.initVariables()
    }

    override fun initData() {
        reloadData()
    }

    override fun getData(pageIndex: Int) {
        mViewListModel?.getAllAuthorList(pageIndex)
    }

    /**
     * Tapping an author row does nothing in this fragment.
     */
    override fun onItemViewClick(v: View?, position: Int, itemData: AuthorBean?) {

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_author_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only menuSearch is handled here, by opening the author search page; every other item
        // goes to the superclass.
        return if (item.itemId == R.id.menuSearch) {
            PageJumpUtils.startSearchAuthorPage(mActivity)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun getListViewModel(): AbsListViewModel<AuthorBean>? {
        return mViewListModel
    }

    override fun createListAdapter(list: List<AuthorBean>): AbsListAdapter<AuthorBean, *> {
        return AuthorListAdapter(mActivity, list)
    }

    override fun observeListLiveDataForever(): Boolean {
        return true
    }

    override fun onUserLogin(user: UserInfoBean) {
        super.onUserLogin(user)
        reloadData()
    }

    override fun onAttentionUnAttentionAuthorSuccess(authorId: String?, hasAttention: Boolean) {
        // 更新列表中对应作者的关注状态
        val size = getListData().size
        var changedIndex = -1
        // Every entry whose userId matches is updated, but changedIndex keeps only the last match,
        // so only that row is redrawn. With no match it stays -1.
        for (i in 0 until size) {
            val bean = getListData()[i]
            if (bean.userId == authorId) {
                bean.attention = hasAttention
                changedIndex = i
            }
        }
        // The range check skips the -1 no-match case, so notifyItemChanged only gets a valid
        // position.
        if (changedIndex in 0 until getListData().size) {
            getAdapter()?.notifyItemChanged(changedIndex)
        }
    }

    override fun onAttentionUnAttentionAuthorFailed(authorId: String?, errorMsg: String?) {
        errorMsg?.let {
            // Empty messages, and any message that arrives while the fragment is not visible, are
            // dropped, so a hidden list shows no toast.
            if (it.isNotEmpty() && isVisible) {
                showToast(it)
            }
        }
    }

}
