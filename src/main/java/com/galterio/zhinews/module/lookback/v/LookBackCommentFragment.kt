/*
 * Shows the comments for an item inside a child IncludeCommentFragment, with a bottom bar to write
 * a comment, share and collect. Collect state comes from a LookBackDetailsViewModel shared with
 * the parent fragment, and the comment total comes from this fragment's own CommentViewModel. The
 * item id mRelaid is taken from the arguments, replaced by mHomeMenuBean's id when that is set,
 * and can be changed later by an RxBus event. The child list receives the id only once, when it is
 * created.
 */
package com.galterio.zhinews.module.lookback.v

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.LookBackCommentFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.comment.v.IncludeCommentFragment
import com.galterio.zhinews.module.comment.vm.CommentViewModel
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.Subscribe

class LookBackCommentFragment : SZTVFragment() {
    private var mLookBackDetailsViewModel: LookBackDetailsViewModel? = null
    private var mCommentViewModel: CommentViewModel? = null
    private var _binding: LookBackCommentFragmentBinding? = null
    private var mType: Int = 0
    private var mRelaid: String = ""
    private var commentFragment: IncludeCommentFragment? = null
    var mHomeMenuBean: HomeMenuBean? = null
    var mPlayNew: NewsBean? = null
    override fun createView(): Int = R.layout.look_back_comment_fragment


    override fun initViews(view: View?) {
        if (view != null) {
            _binding = LookBackCommentFragmentBinding.bind(view)
        }
        // All three bottom-bar views share one listener, and onSingleClick tells them apart by
        // view id.
        _binding?.bottomParent?.tvLetMeSay?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.ivBottomShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.ivBottomStar?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
        // Scoping to the parent fragment returns the parent's instance, so collect results are
        // shared. requireParentFragment throws if this fragment has no parent fragment.
        mLookBackDetailsViewModel = ViewModelProvider(
            requireParentFragment(),
            defaultCustomViewModelProviderFactory
        )[LookBackDetailsViewModel::class.java]

        mCommentViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        )[CommentViewModel::class.java]

        mLookBackDetailsViewModel?.collectLiveData?.observe(this) {
            // A null value posted to collectLiveData would throw here.
            onDoCollectChanged(it!!)
        }
        mCommentViewModel?.commentTotalLiveData?.observe(this) {
            // A total of 0 hides the badge and clears its text; a total of 12 shows "12".
            _binding?.bottomParent?.tvCommentNumber?.text = if (it != 0) {
                _binding?.bottomParent?.tvCommentNumber?.setVisible(true)
                it.toString()
            } else {
                _binding?.bottomParent?.tvCommentNumber?.setVisible(false)
                ""
            }
        }
    }

    override fun initData() {
        arguments?.let {
            // A missing key gives "" for the id and 0 for the type.
            mRelaid = it.getString("key_relaid") ?: ""
            mType = it.getInt("key_type")
        }
        // A set mHomeMenuBean overrides the argument id, and its null id becomes "".
        mHomeMenuBean?.let {
            mRelaid = it.id ?: ""
        }

        commentFragment =
            IncludeCommentFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_type", mType)
                    putString("key_relaid", mRelaid)
                }
            }

        // When the container already holds a restored child, nothing is added, so the list is not
        // doubled; the new commentFragment is then left unattached.
        if (childFragmentManager.findFragmentById(R.id.fragment) == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment, commentFragment!!).commit()
        }
    }

    private fun onDoCollectChanged(collect: String) {
        // Any value other than "1" or "0" leaves the icon as it is.
        when (collect) {
            "1" -> _binding?.bottomParent?.ivBottomStar?.setImageResource(R.mipmap.ic_action_bar_collected)
            "0" -> _binding?.bottomParent?.ivBottomStar?.setImageResource(R.mipmap.ic_action_bar_uncollect)
        }
    }


    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.tvLetMeSay -> {
                // The popup is built with an empty first field, the current type as a string and
                // the current id.
                val popupView = EditCommentPopUp(
                    requireContext(),
                    SendCommentReplayBean("", mType.toString(), mRelaid)
                )
                XPopup.Builder(context).autoOpenSoftInput(true).offsetY(0)
                    .asCustom(popupView)
                    .show()
            }
            R.id.ivBottomShare -> {
                // mPlayNew is passed as it is, even if null.
                ShareUtils.shareLookBackNewsBean(mActivity, mPlayNew, null)
            }
            R.id.ivBottomStar -> doCollect()
        }
    }

    private fun doCollect() {
        // Without an id there is nothing to collect, so the tap is ignored.
        if (mRelaid.isEmpty()) {
            JLog.w("mHomeMenuBean is null, ignore doCollect.")
            return
        }

        val user = UserManager.getInstance(mActivity)
        if (!user.isLogged) {
            PageJumpUtils.startLoginPage(mActivity)
            return
        }

        // Passes the constant 5 together with the id; the icon changes only when collectLiveData
        // emits.
        mLookBackDetailsViewModel?.doCollect(5, mRelaid)
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        // A LOOK_BACK_ID event with a non-null menu id replaces mRelaid for later comment and
        // collect actions; the child list keeps its original id.
        when (event.key) {
            "LOOK_BACK_ID" -> {
                event.homeMenuBean?.id?.let { mRelaid = it }
            }
        }
    }
}
