/*
 * Bottom action sheet for one comment offering reply, delete, report and cancel, each forwarded to
 * the ICommentListener. Report is hidden when the logged-in user's id equals uid. Delete and
 * report also open a confirmation dialog whose positive button only shows a success toast, and the
 * sheet dismisses itself after every action.
 */
package com.galterio.zhinews.module.popup.v

import android.content.Context
import android.content.DialogInterface
import android.view.View

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.CommentPopUpBinding
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.popup.interfaces.ICommentListener
import com.galterio.zhinews.module.user.UserManager

class CommentPopUp(context: Context, val uid: String?, val listener: ICommentListener?) :
    BaseBottomPop(context) {

    private var _binding: CommentPopUpBinding? = null

    /**
     * Type codes passed to accountControl to pick the dialog message and success toast.
     */
    val DELETE = 0
    val REPORT = 1

    override fun getImplLayoutId(): Int {
        return R.layout.comment_pop_up
    }

    override fun initView() {
        _binding = CommentPopUpBinding.bind(getPopupImplView())
        _binding?.tvReply?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvDelete?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvReport?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvCancel?.setOnClickListener(mOnSingleClickListener)
        //是否除去举报（自己发的评论不可举报）
        if (UserManager.getInstance(mContext).isLogged()) {
            if (UserManager.getInstance(mContext).getUserId() == uid) {
                _binding?.tvReport?.setVisible(false)
            }
        }
    }

    override fun onSingleClick(v: View?) {
        // A null view maps to id 0, which matches no branch, so nothing happens.
        var id: Int = v?.id ?: 0
        when (id) {
            R.id.tvReply -> {
                listener?.reply()
                dismiss()
            }
            R.id.tvDelete -> {
                // The listener is told before the user confirms in the dialog below.
                listener?.delete()
                //账号控制
                accountControl(DELETE)
                dismiss()
            }
            R.id.tvReport -> {
                listener?.report()
                accountControl(REPORT)
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }

    }

    //账号控制
    private fun accountControl(type: Int) {
        //账号控制
        val message: String = if (type == DELETE) {
            Utils.getStringById(mContext, R.string.comment_delete)
        } else {
            Utils.getStringById(mContext,R.string.comment_report)
        }
        // Any type other than DELETE is treated as REPORT, both for the message and the toast.
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (type == DELETE) {
                showToast(Utils.getStringById(mContext,R.string.delete_success))
            } else {
                showToast(Utils.getStringById(mContext,R.string.report_success))
            }

        }
        // The negative button has no listener, so cancelling just closes the dialog.
        SZTVAlertDialog.Builder(mContext)
            .setMessage(message)
            .setPositiveButton(
                R.string.sure,
                onClickListener
            )
            .setNegativeButton(R.string.cancel, null)
            .create().show()
    }
}
