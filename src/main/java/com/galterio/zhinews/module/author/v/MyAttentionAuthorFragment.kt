/*
 * Lists the authors the current user follows, using AbsListFragment paging with
 * MyAttentionAuthorViewModel as the data source and AuthorListAdapter for the rows. The fragment
 * listens to AuthorOperationManager for its whole lifetime, so follow changes made anywhere reach
 * it. A new follow reloads the list, while an unfollow changes the matching row in place. An empty
 * list shows a custom no-data view whose button opens the author list page, and logging in reloads
 * the list.
 */
package com.galterio.zhinews.module.author.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.MyAttentionNoDataViewBinding
import com.galterio.zhinews.module.author.adapter.AuthorListAdapter
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.author.vm.MyAttentionAuthorViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.operation.AuthorOperationManager
import com.galterio.zhinews.module.operation.IAuthorOperationListener
import com.galterio.zhinews.module.user.m.UserInfoBean

/**
 * Desc:我的关注作者列表
 *
 */
class MyAttentionAuthorFragment : AbsListFragment<AuthorBean>(),IAuthorOperationListener {

	private var mMyAttentionAuthorViewModel: MyAttentionAuthorViewModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AuthorOperationManager.getInstance(mActivity).addListener(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		AuthorOperationManager.getInstance(mActivity).removeListener(this)
	}

	override fun createView() = R.layout.my_attention_author_fragment

	override fun initViews(view: View?) {
		super.initViews(view)

		setBarTitle(R.string.my_attention_author)
		getRecyclerView()?.let {
			it.setBackgroundColor(getColorById(R.color.colorWindowBackground))
			val itemAnimator = it.itemAnimator
			// Turning off change animations makes a toggled row redraw in place without the change
			// cross-fade.
			if (itemAnimator is SimpleItemAnimator) {
				itemAnimator.supportsChangeAnimations = false
			}
		}

		initCustomAdditionalView()
	}

	private fun initCustomAdditionalView() {
		// The inflated view is both handed to additionalView and bound here, so its button click
		// is routed through mOnSingleClickListener to onSingleClick.
		val noDataView =
			LayoutInflater.from(mActivity).inflate(R.layout.my_attention_no_data_view, null)
		additionalView?.setCustomNoDataView(noDataView)

		val customNoDataViewBinding = MyAttentionNoDataViewBinding.bind(noDataView)
		customNoDataViewBinding.btnGoAttention.setOnClickListener(mOnSingleClickListener)

	}

	override fun initVariables() {
		mMyAttentionAuthorViewModel = ViewModelProvider(
			this,
			defaultCustomViewModelProviderFactory
		)[MyAttentionAuthorViewModel::class.java]

		// Runs after the view model is assigned, so any call to getListViewModel() from the base
		// setup sees a non-null value.
		super.initVariables()
	}

	override fun initData() {
		reloadData()
	}

	override fun getData(pageIndex: Int) {
		mMyAttentionAuthorViewModel?.getMyAttentionAuthorList(pageIndex)
	}

	override fun onItemViewClick(v: View?, position: Int, itemData: AuthorBean?) {

	}

	override fun onSingleClick(v: View?) {
		when (v?.id) {
			// 前往关注界面
			R.id.btnGoAttention -> {
				PageJumpUtils.startAuthorListPage(mActivity)
			}
		}

	}

	override fun getListViewModel(): AbsListViewModel<AuthorBean>? = mMyAttentionAuthorViewModel

	override fun createListAdapter(listData: List<AuthorBean>): AbsListAdapter<AuthorBean, *> {
		return AuthorListAdapter(mActivity, listData)
	}

	override fun onUserLogin(user: UserInfoBean) {
		super.onUserLogin(user)
		// The followed-author list depends on the user, so a login triggers a full reload.
		reloadData()
	}

	override fun onAttentionUnAttentionAuthorSuccess(authorId: String?, hasAttention: Boolean) {
		// 重新请求我的关注作者列表信息
		if (hasAttention) {
			reloadData()
			return
		}

		// Stays -1 when the author isn't listed, and then nothing is changed.
		var foundHasOperationAuthorIndex = -1
		getListData().forEachIndexed { index, authorBean ->
			if (authorBean.userId == authorId) {
				authorBean.attention = hasAttention
				foundHasOperationAuthorIndex = index
				return@forEachIndexed
			}
		}

		// The range check skips the -1 case; the unfollowed author stays in the list with
		// attention false, and every row is redrawn.
		if (foundHasOperationAuthorIndex in getListData().indices) {
			getListData()[foundHasOperationAuthorIndex].attention = hasAttention
			getAdapter()?.notifyDataSetChanged()
		}

	}

	override fun onAttentionUnAttentionAuthorFailed(authorId: String?, errorMsg: String?) {
		// The listener stays registered while the fragment is hidden, so the toast appears only
		// when it is visible.
		if (!errorMsg.isNullOrEmpty() && isVisible) {
			showToast(errorMsg)
		}
	}

	override fun observeListLiveDataForever() = true
}
