/*
 * Shows one author's profile page, with the author's article list embedded below it, and lets the
 * user follow or unfollow that author. The author id and name come from the fragment arguments:
 * initData passes them on to a child AuthorArticleListFragment and asks AuthorViewModel for the
 * author's details. Those details come back through the observed LiveData and are kept in
 * mAuthorDetailBean, which the LiveData handler, the follow button and the AuthorOperationManager
 * callbacks all read. The fragment is registered with that manager from onCreate to onDestroy, and
 * follow results update the stored bean in place before the header is redrawn.
 */
package com.galterio.zhinews.module.author.v

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.AuthorPersonalFragmentBinding
import com.galterio.zhinews.module.author.bean.AuthorDetailBean
import com.galterio.zhinews.module.author.vm.AuthorViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.operation.AuthorOperationManager
import com.galterio.zhinews.module.operation.IAuthorOperationListener
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.debug.JLog

/**
 *Desc:作者个人主页
 */
class AuthorPersonalFragment : SZTVFragment(), IAuthorOperationListener {

	/**
	 * Bound in initViews only when a view is passed, so every use goes through a safe call and
	 * does nothing while it is null.
	 */
	private var _binding: AuthorPersonalFragmentBinding? = null
	private var mAuthorId: String? = null
	private var mAuthorName: String? = null
	/**
	 * Null until a 1554-state response with data arrives; the follow button and both listener
	 * callbacks read it.
	 */
	private var mAuthorDetailBean: AuthorDetailBean? = null

	private var mViewModel: AuthorViewModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Paired with removal in onDestroy; the listener methods filter results by author id
		// because other screens' operations are delivered here too.
		AuthorOperationManager.getInstance(mActivity).addListener(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		AuthorOperationManager.getInstance(mActivity).removeListener(this)
	}

	override fun createView() = R.layout.author_personal_fragment

	override fun initViews(view: View?) {
		if (view != null) {
			_binding = AuthorPersonalFragmentBinding.bind(view)
		}
		ViewUtils.fitsStatusBars(_binding?.toolBarContainer)
		ViewUtils.fitsNavigationBars(_binding?.root)

		_binding?.btnAttention?.setOnClickListener(mOnSingleClickListener)
	}

	override fun initVariables() {
		mAuthorId = arguments?.getString("key_author_id")
		mAuthorName = arguments?.getString("key_author_name")
		JLog.d("mAuthorId: $mAuthorId, mAuthorName: $mAuthorName")

		// Scoped to this fragment, and observed with the fragment as lifecycle owner, so updates
		// stop when it is destroyed.
		mViewModel = ViewModelProvider(
			this,
			defaultCustomViewModelProviderFactory
		)[AuthorViewModel::class.java]
		mViewModel?.authorDetailLiveData?.observe(this) {
			onGetAuthorDetailDataChanged(it)
		}
	}

	override fun initData() {
		// The author id is required; without it the page shows a hint and closes instead of
		// loading.
		if (!mAuthorId.isNullOrEmpty()) {
			val fragArguments = Bundle()
			// Copies every argument, so the child list gets the same author id and name keys.
			arguments?.apply { fragArguments.putAll(this) }
			addFragment(
				R.id.fragmentContainer, AuthorArticleListFragment::class.java,
				fragArguments
			)
			reloadData()
		} else {
			showToast(getIllegalArgumentHint("mAuthorId"))
			finish(0)
		}
	}

	override fun reloadData() {
		mViewModel?.getAuthorDetail(mAuthorId)
	}

	override fun onSingleClick(v: View?) {
		when (v?.id) {
			R.id.btnAttention -> {
				takeAttentionOrUnAttention()
			}
		}
	}

	override fun onAttentionUnAttentionAuthorSuccess(authorId: String?, hasAttention: Boolean) {
		// Compares against the loaded author's id so results for other authors are ignored.
		if (mAuthorDetailBean?.userId != authorId) return
		// Updating the cached bean in place lets the header redraw with the new follow state
		// without another request.
		mAuthorDetailBean?.hasAttention = hasAttention
		mAuthorDetailBean?.let {
			showAuthorDetailBean(it)
		}
	}

	override fun onAttentionUnAttentionAuthorFailed(authorId: String?, errorMsg: String?) {
		if (mAuthorDetailBean?.userId != authorId) return
		// On failure the bean is untouched, so the button keeps its previous state and only the
		// message is shown.
		if (!errorMsg.isNullOrEmpty()) {
			showToast(errorMsg)
		}
	}

	private fun showAuthorDetailBean(authorDetailBean: AuthorDetailBean) {
		authorDetailBean.run {
			// The corner radius is 27 dp, converted to pixels for the current screen density.
			ImageLoader.with(mActivity).load(userImage).placeholder(R.mipmap.default_image_place_holder_circle)
				.radius(27f.dip2px(mActivity)).into(_binding?.ivAvatar)
			_binding?.tvAuthorName?.text = userNickName
			_binding?.tvIntroduction?.text = description
			if (hasAttention == true) {
				_binding?.btnAttention?.setText(R.string.has_attention)
				_binding?.btnAttention?.setTextColor(getColorStateListById(R.color.tint_on_primary_colors))
			} else {
				_binding?.btnAttention?.setText(R.string.un_attention)
				_binding?.btnAttention?.setTextColor(getColorStateListById(R.color.tint_on_primary_colors))
			}
			// A null hasAttention counts as not followed, matching the else branch's text.
			_binding?.btnAttention?.isSelected = hasAttention ?: false
		}
	}

	private fun onGetAuthorDetailDataChanged(wrapper: ResponseWrapper<AuthorDetailBean>?) {
		// A null wrapper falls through to else and toasts "null" as the state.
		when (wrapper?.state) {
			1553 -> {
				showLoadingView()
			}
			1555 -> {
				// nothing to do for this state
			}
			1556 -> {
				showErrorView()
			}
			1554 -> {
				// A success state without data shows the error view and keeps any previously
				// loaded bean.
				wrapper.data?.let {
					mAuthorDetailBean = it
					showAuthorDetailBean(it)
				} ?: showErrorView()
			}
			else -> {
				showToast("Not handler the state code:${wrapper?.state}")
			}
		}
	}

	private fun takeAttentionOrUnAttention() {
		// Logged-out users are sent to login and no request is made.
		if (!UserManager.getInstance(mActivity).isLogged) {
			PageJumpUtils.startLoginPage(mActivity)
			return
		}
		// Followed maps to action 0 and anything else to 1; for example, a null hasAttention sends
		// 1.
		val isCancelAttention = (mAuthorDetailBean?.hasAttention == true)
		AuthorOperationManager.getInstance(mActivity).doAttentionUnAttention(
			mAuthorDetailBean?.userId,
			if (isCancelAttention) 0 else 1
		)

	}
}
