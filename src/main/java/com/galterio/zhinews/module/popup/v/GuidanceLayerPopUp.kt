/*
 * Guidance overlay popup that offsets a highlight image by barHeight from the top and closes when
 * tvAction is tapped.
 */
package com.galterio.zhinews.module.popup.v

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.GuidanceLayerPopUpBinding

class GuidanceLayerPopUp(context: Context, val barHeight: Int) : BaseBottomPop(context) {

    private var _binding: GuidanceLayerPopUpBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.guidance_layer_pop_up
    }

    override fun initView() {
        // Dragging is disabled, so the sheet cannot be swiped away.
        bottomPopupContainer.enableDrag(false)
        super.initView()
        _binding = GuidanceLayerPopUpBinding.bind(getPopupImplView())
        _binding?.let {
            val layoutParams = it.ivHeightLightTranslate.layoutParams as RelativeLayout.LayoutParams
            // barHeight is a pixel top margin, e.g. 120 places the image 120 px below the parent's
            // top.
            layoutParams.topMargin = barHeight
            it.ivHeightLightTranslate.layoutParams = layoutParams
            it.tvAction.setOnClickListener(mOnSingleClickListener)
        }
    }

    /**
     * Zero duration makes showing and hiding immediate.
     */
    override fun getAnimationDuration(): Int {
        return 0
    }

    override fun onSingleClick(v: View?) {
        super.onSingleClick(v)
        when (v?.id) {
            R.id.tvAction -> dismiss()
        }
    }
}
