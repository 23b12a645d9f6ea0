/*
 * Bottom popup with a text field for writing a comment or reply. When built with a
 * SendCommentReplayBean it fills in the text and submits it through OperateManager, showing the
 * result message and dismissing; when built with a PopupListener it hands the text to that
 * listener instead. Sending needs a logged-in user and non-empty text.
 */
package com.galterio.zhinews.module.popup.v

import android.content.Context
import android.view.View

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.PopEditCommentBinding
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.interfaces.PopupListener
import com.galterio.zhinews.module.user.UserManager

class EditCommentPopUp(context: Context, val editComment: SendCommentReplayBean?) :
    BaseBottomPop(context) {

    private var _binding: PopEditCommentBinding? = null
    private var  listener: PopupListener? = null

    /**
     * This constructor leaves editComment null, so only the listener path runs on send.
     */
    constructor(context: Context, listener: PopupListener) :this(context,null){
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_edit_comment
    }

    override fun initView() {
        super.initView()
        _binding = PopEditCommentBinding.bind(getPopupImplView())
        // A bean with beReplyNickName shows the reply-target label built from that name and clears
        // the input hint; otherwise the layout's defaults stay.
        if (editComment != null) {
            if (editComment.beReplyNickName != null) {
                _binding?.tvReplay?.hint = "回复 ${editComment.beReplyNickName}："
                _binding?.tvReplay?.setVisible(true)
                _binding?.etComment?.hint=""
            }
        }
        _binding?.ivSend?.setOnClickListener(mOnSingleClickListener)
    }

    override fun onSingleClick(v: View?) {
        super.onSingleClick(v)
        if (v?.id == R.id.ivSend) {
            _binding?.etComment?.let {
                //0.判断用户是否登录，未登录打开登录页
                if (!UserManager.getInstance(mContext).isLogged()) {
                    PageJumpUtils.startLoginPage(mContext)
                    // Opens the login page and leaves the popup open without sending.
                    return
                }
                if (it.text.isNotEmpty()) {
                    // Overwrites the passed bean's content with the typed text before submitting
                    // it.
                    editComment?.let { it1 ->
                        it1.content = it.text.toString()
                        OperateManager.getInstance(mContext).addComment(
                            it1, object : IOperateStateChangeListener {
                                override fun onOperateSuccess(flag: Int?, msg: String?) {
                                    showToast(msg)
                                    dismiss()
                                }

                                override fun onOperateError(errorMsg: String?) {
                                    showToast(errorMsg)
                                    dismiss()
                                }
                            })
                    }
                    // If both editComment and listener were set, both would run; the public
                    // constructors set only one of them.
                    listener?.let { popupListener ->
                        popupListener.edit(it.text.toString())
                        dismiss()
                    }
                } else {
                    // Empty input shows a warning and keeps the popup open.
                    showToast(Utils.getStringById(mContext, R.string.comment_input_is_not_null))
                }
            }
        }
    }
}
