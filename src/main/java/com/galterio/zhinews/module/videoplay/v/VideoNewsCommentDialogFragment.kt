/*
 * Shows a bottom-anchored dialog listing the comments for one item and lets the user write a new
 * one. initVariables reads the id and type from the arguments. initData passes them, with praise
 * counts turned off, to an embedded IncludeCommentFragment. The "let me say" button opens
 * EditCommentPopUp through XPopup with the same id and type.
 */
package com.galterio.zhinews.module.videoplay.v

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialogFragment
import com.galterio.zhinews.databinding.VideoNewsCommentDialogFragmentBinding
import com.galterio.zhinews.module.comment.v.IncludeCommentFragment
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.norvirio.library.common.utils.DisplayUtils

class VideoNewsCommentDialogFragment: SZTVDialogFragment() {

    /**
     * 评论的id，用来请求数据
     */
    private var mId: String = ""

    /**
     * comment type
     */
    private var mType: Int = 1

    /**
     * Click listeners are only set when this binding exists, so a null view leaves both buttons
     * inert.
     */
    private var _binding: VideoNewsCommentDialogFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.video_news_comment_dialog_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = VideoNewsCommentDialogFragmentBinding.bind(view)
        }

        _binding?.apply {
            ivClose.setOnClickListener(mOnSingleClickListener)
            tvLetMeSay.setOnClickListener(mOnSingleClickListener)
        }
    }

    override fun initVariables() {

        val arguments = arguments

        // Without arguments, mId stays "" and mType stays 1.
        if (arguments != null) {
            //根据ID和类型获取评论
            mId = arguments.getString("key_relaid")?: ""
            // Bundle.getInt returns 0 for a missing key, so once any arguments exist the default
            // of 1 is replaced.
            mType = arguments.getInt("key_type")
        }
    }

    override fun initData() {

        val commentFragment = IncludeCommentFragment()
        val bundle = Bundle()
        bundle.let {
            //评论类型
            it.putInt("key_type", mType)
            //评论id
            it.putString("key_relaid", mId)
            //是否显示点赞数量
            it.putBoolean("key_comment_show_praise_view", false)
        }
        commentFragment.arguments = bundle
        // The child fragment manager ties the comment list to this dialog's lifecycle.
        childFragmentManager.beginTransaction()
            .add(R.id.fragment, commentFragment)
            .commit()
    }

    override fun onSingleClick(v: View?) {

        when(v?.id) {
            R.id.ivClose -> dismiss()
            R.id.tvLetMeSay -> {

                // An empty id means there is no item to comment on, so only a toast is shown.
                if (mId.isEmpty()) {
                    showToast(R.string.news_is_not_exist)
                    return
                }

                // The popup starts with empty content, opens the keyboard and carries the type as
                // a string.
                XPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .offsetY(0)
                    .asCustom(
                        EditCommentPopUp(
                            context = requireContext(),
                            editComment = SendCommentReplayBean(
                                content = "",
                                type = mType.toString(),
                                relaid = mId
                            )
                        )
                    )
                    .show()
            }
        }

    }

    override fun getWindowHeight(): Int {
        //获取屏幕高度
        val screenHeight = DisplayUtils.getWindowHeight(mActivity)
        // This leaves a 160dp gap at the top. For example, on a 2340px screen at density 3, 2340 −
        // 480 = 1860px.
        return screenHeight - dip2px(160f, mActivity)
    }

    override fun getWindowGravity(): Int {
        // Bottom gravity pins the shortened window to the screen's lower edge.
        return Gravity.BOTTOM
    }
}
