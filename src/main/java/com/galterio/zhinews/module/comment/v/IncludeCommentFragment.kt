/*
 * Shows the comments for one related id and type, fetching pages through a CommentViewModel that
 * it shares with its parent fragment. When the more flag is set, it acts as a preview: each page
 * keeps at most four comments, and paging and refresh are off. Tapping a row opens a reply editor,
 * a long press first opens an action popup, and tapping the more view opens the full comment list.
 * An RxBus event can switch the related id, which empties the adapter and loads page 1 again.
 */
package com.galterio.zhinews.module.comment.v

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.CommentFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.comment.adapter.CommentNormalAdapter
import com.galterio.zhinews.module.comment.bean.CommentBean
import com.galterio.zhinews.module.comment.vm.CommentViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.interfaces.ICommentListener
import com.galterio.zhinews.module.popup.v.CommentPopUp
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.ttsea.jrxbus2.Subscribe

class IncludeCommentFragment : AbsListFragment<CommentBean>() {

    private var mType = 0
    private var mAdapterType = 0
    private var mRelaid: String? = null
    /**
     * Preview mode, read from KEY_COMMENT_MORE. It caps pages at four rows, is passed to the
     * adapter, and blocks paging and refresh.
     */
    private var mShowMore = false

    private var mCommentViewModel: CommentViewModel? = null

    /**
     * Bound in initViews and null before that, so every view access goes through safe calls.
     */
    private var _binding: CommentFragmentBinding? = null

    /**
     * In preview mode, a page with more than four items is cut to its first four; for example, a
     * page of 7 yields 4. A page of exactly 4, an empty or null page, or any page outside preview
     * mode is left to the base class.
     */
    override fun extractListFromPageData(
        pageData: List<CommentBean>?,
        pageIndex: Int
    ): List<CommentBean>? {
        // 只展示前 4 条
        if (mShowMore && !pageData.isNullOrEmpty() && pageData.size > 4) {
            return pageData.subList(0, 4)
        }
        return super.extractListFromPageData(pageData, pageIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mShowMore = arguments?.getBoolean("KEY_COMMENT_MORE") ?: false
        mAdapterType = arguments?.getInt("KEY_COMMENT_ADAPTER_TYPE") ?: 0
        isShowPraiseView = arguments?.getBoolean(
            "key_comment_show_praise_view",
            DEFAULT_SHOW_PRAISE_VIEW
        ) ?: DEFAULT_SHOW_PRAISE_VIEW
    }

    /**
     * Although declared below onCreate, this and isShowPraiseView are initialised when the
     * fragment is constructed, so onCreate can use the default.
     */
    private val DEFAULT_SHOW_PRAISE_VIEW = true

    private var isShowPraiseView = DEFAULT_SHOW_PRAISE_VIEW

    override fun createView(): Int {
        return R.layout.comment_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.let {
            _binding = CommentFragmentBinding.bind(it)
        }
    }


    override fun initVariables() {
        parentFragment?.let {
            // Scoped to the parent fragment, so the parent and this list get the same
            // CommentViewModel instance. With no parent it stays null, and getData and
            // getListViewModel then have no view model to use.
            mCommentViewModel = ViewModelProvider(
                it, this.defaultCustomViewModelProviderFactory
            ).get(CommentViewModel::class.java)
        }


        super.initVariables()
    }

    override fun initData() {
        // An absent id becomes an empty string here, unlike the field's initial null.
        mRelaid = arguments?.getString("key_relaid") ?: ""
        mType = arguments?.getInt("key_type") ?: 0
        reloadData()
    }

    override fun getData(index: Int) {
        // onRxBusEvent calls this with 1 to load from the start. Nothing is requested while the
        // view model is null.
        mCommentViewModel?.getCommentList(index, mRelaid, mType)
    }


    override fun createListAdapter(list: List<CommentBean>): AbsListAdapter<CommentBean, *> {
        return CommentNormalAdapter(mActivity, list, mShowMore, mAdapterType).also {
            it.setShowPraiseView(isShowPraiseView)
            // A long press opens CommentPopUp for the commenter's uid. Its reply action opens the
            // same prefilled reply editor that a plain tap opens, with the comment id filling both
            // id slots of SendCommentReplayBean.
            it.setOnItemViewLongClickListener { v, position, itemData ->

                itemData?.let { commentItem ->
                    XPopup.Builder(requireContext()).autoOpenSoftInput(true).asCustom(
                        CommentPopUp(
                            requireContext(), commentItem.uid, object : ICommentListener {
                                override fun reply() {

                                    XPopup.Builder(requireContext()).autoOpenSoftInput(true)
                                        .asCustom(
                                            EditCommentPopUp(
                                                requireContext(),
                                                SendCommentReplayBean(
                                                    commentItem.avatar,
                                                    commentItem.nickName,
                                                    commentItem.uid,
                                                    commentItem.commentId.toString(),
                                                    commentItem.commentId.toString(),
                                                    ""
                                                )
                                            )
                                        ).show()
                                }

                                override fun report() {

                                }

                                override fun delete() {

                                }
                            })
                    ).show()
                }

            }
        }
    }

    override fun getListViewModel(): AbsListViewModel<CommentBean>? {
        return mCommentViewModel
    }

    override fun onItemViewClick(view: View?, position: Int, itemData: CommentBean?) {
        // The more view opens the full comment list for the current related id. Any other click
        // opens the reply editor for that comment.
        if (view?.id == R.id.tvMore) {
            requireContext().let {
                PageJumpUtils.startCommentList(it, mRelaid)
            }
        } else {
            itemData?.let { commentItem ->
                XPopup.Builder(requireContext()).autoOpenSoftInput(true)
                    .asCustom(
                        EditCommentPopUp(
                            requireContext(),
                            SendCommentReplayBean(
                                commentItem.avatar,
                                commentItem.nickName,
                                commentItem.uid,
                                commentItem.commentId.toString(),
                                commentItem.commentId.toString(),
                                ""
                            )
                        )
                    ).show()
            }
        }
    }

    override fun canLoadMore(): Boolean {
        // A preview never loads further pages.
        if (mShowMore) {
            return false
        }
        return super.canLoadMore()
    }

    override fun canRefresh(): Boolean {
        // A preview cannot be refreshed either.
        if (mShowMore) {
            return false
        }
        return super.canLoadMore()
    }

    override fun showNormalView() {
        super.showNormalView()
        _binding?.rlCommentNoData?.setVisible(false)
    }

    override fun showNoDataView() {
        // With adapter type 3, the empty-state view is never shown.
        if (mAdapterType == 3) {
            return
        }
        _binding?.rlCommentNoData?.setVisible(true)
    }

    @Subscribe
    fun onRxBusEvent(e: RxEvent) {
        // Only LOOK_BACK_ID events that carry a menu bean act. The adapter's list is cleared in
        // place if it is mutable, the view is redrawn, the related id becomes the bean's id, and
        // page 1 is fetched with the type unchanged.
        if (e.key == "LOOK_BACK_ID") {
            e.homeMenuBean?.let {
                (getAdapter()?.getList() as? MutableList<CommentBean>)?.clear()
                getAdapter()?.notifyDataSetChanged()
                this.mRelaid = it.id
                getData(1)
            }
        }
    }
}
