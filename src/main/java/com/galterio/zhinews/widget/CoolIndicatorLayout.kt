package com.galterio.zhinews.widget

import android.app.Activity
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.galterio.zhinews.R
import com.galterio.zhinews.module.common.dip2px
import com.just.agentweb.BaseIndicatorView

/**
 * Page-load progress of the web pages: a thin bar in the primary colour over the top of the
 * WebView, filled from 0 to 100.
 */
class CoolIndicatorLayout(activity: Activity) : BaseIndicatorView(activity) {

    private val mProgressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        progressTintList = ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary))
    }

    init {
        // The bar spans the full width and is 2 dp high, converted to pixels.
        addView(mProgressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2f.dip2px(activity)))
    }

    /**
     * ProgressBar clamps values outside 0..max, so anything above 100 shows a full bar.
     */
    override fun setProgress(newProgress: Int) {
        mProgressBar.progress = newProgress
    }
}
