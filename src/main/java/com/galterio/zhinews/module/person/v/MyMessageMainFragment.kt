/*
 * Shows the comment and praise entries with their unread badges, plus a button that marks
 * everything read. Counts come from unReadCountLiveData. They are fetched on every onResume and
 * again after a successful read-all reported on readLiveData. Each entry opens the shared child
 * list page with its own title and pair of type codes.
 */
package com.galterio.zhinews.module.person.v

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.person.bean.UnReadMessageCountBean
import com.galterio.zhinews.module.person.vm.MyMessageViewModel

/**
 * 我的消息：评论、点赞两类消息的入口和未读数，可全部标为已读
 */
class MyMessageMainFragment : SZTVFragment() {
    private var mViewModel: MyMessageViewModel? = null
    private var tvCommentUnRead: TextView? = null
    private var tvPraiseUnRead: TextView? = null

    override fun createView(): Int {
        return R.layout.my_message_main_fragment
    }

    override fun initViews(rootView: View?) {
        setBarTitle(R.string.personal_message)
        tvCommentUnRead = rootView?.findViewById(R.id.tvCommentUnRead)
        tvPraiseUnRead = rootView?.findViewById(R.id.tvPraiseUnRead)
        rootView?.findViewById<View>(R.id.itemComment)?.setOnClickListener(mOnSingleClickListener)
        rootView?.findViewById<View>(R.id.itemPraise)?.setOnClickListener(mOnSingleClickListener)
        rootView?.findViewById<View>(R.id.btnReadAll)?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
        // The view model is scoped to this fragment. The observers below use the fragment as
        // owner, not its view.
        mViewModel = ViewModelProvider(this, getDefaultCustomViewModelProviderFactory()).get(
            MyMessageViewModel::class.java
        )
        mViewModel?.unReadCountLiveData?.observe(this) { onUnReadCountChanged(it) }
        mViewModel?.readLiveData?.observe(this) {
            // After read-all the counts are asked for again, so both badges clear.
            if (it?.state == 1554) {
                mViewModel?.getUnReadMessageCountEach()
            } else if (it?.state == 1556) {
                // Any state other than 1554 or 1556, such as the 1553 loading state, is ignored
                // here.
                showToast(it.msg)
            }
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Reading messages in a child page changes the counts, so they are fetched on every return.
        mViewModel?.getUnReadMessageCountEach()
    }

    override fun onSingleClick(v: View?) {
        // type / typeNew are the two kinds MyMessageRepository counts unread messages for.
        when (v?.id) {
            R.id.itemComment -> {
                PageJumpUtils.startMyMessageChildPage(mActivity, getStringById(R.string.comment), "7", "4")
            }
            R.id.itemPraise -> {
                PageJumpUtils.startMyMessageChildPage(mActivity, getStringById(R.string.praise), "1", "6")
            }
            R.id.btnReadAll -> {
                mViewModel?.markAllMessageRead()
            }
        }
    }

    private fun onUnReadCountChanged(wrapper: ResponseWrapper<List<UnReadMessageCountBean>>?) {
        // Only a 1554 result updates the badges; other states leave the last shown counts in
        // place.
        if (wrapper?.state != 1554) return
        // A missing list entry counts as 0, which hides its badge.
        showUnReadCount(tvCommentUnRead, wrapper.data?.getOrNull(0)?.getUnReadCount() ?: 0)
        showUnReadCount(tvPraiseUnRead, wrapper.data?.getOrNull(1)?.getUnReadCount() ?: 0)
    }

    private fun showUnReadCount(view: TextView?, count: Int) {
        view?.text = count.toString()
        // The text is set even for 0, so the badge is already correct when it becomes visible
        // again.
        view?.setVisible(count > 0)
    }
}
