/*
 * Shows a bottom dialog with a section name and summary taken from the key_nav_name and
 * key_nav_summary arguments, closed by ivClose.
 */
package com.galterio.zhinews.module.lookback.v

import android.view.Gravity
import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialogFragment
import com.galterio.zhinews.databinding.SummaryDialogFragmentBinding
import com.galterio.zhinews.module.common.dip2px
import com.norvirio.library.common.utils.DisplayUtils

class SummaryDialogFragment : SZTVDialogFragment() {

    private var _binding : SummaryDialogFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.summary_dialog_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = SummaryDialogFragmentBinding.bind(it)
        }
        _binding?.let {
            it.ivClose.setOnClickListener(mOnSingleClickListener)
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    override fun initVariables() {
        // Without arguments both views keep their layout text. With arguments, a missing name or
        // summary falls back to the fixed Chinese placeholder strings.
        arguments?.let {
            _binding?.tvName?.text = it.getString("key_nav_name") ?: "栏目"
            _binding?.tvSummary?.text = it.getString("key_nav_summary") ?: "当前无简介"
        }
    }

    override fun getWindowHeight(): Int {
        // The height is the window height less 200f.dip2px, which leaves room above the
        // bottom-anchored dialog.
        return DisplayUtils.getWindowHeight(mActivity) - 200f.dip2px(mActivity)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
    }
}
