/*
 * View visibility and dp/px helpers, with JvmName variants so Java callers see distinct static
 * names.
 */
package com.galterio.zhinews.module.common

import android.content.Context
import android.view.View
import com.norvirio.library.common.utils.DisplayUtils

inline fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun Float.dip2px(context: Context): Int = DisplayUtils.dip2px(context, this)

fun Float.px2dip(context: Context): Int = DisplayUtils.px2dip(context, this)

/**
 * Property form of setVisible: false hides the view with GONE.
 */
var View.visible: Boolean
    /**
     * Only VISIBLE reads as true; INVISIBLE and GONE both read false.
     */
    @JvmName("isVisible") get() = visibility == View.VISIBLE
    @JvmName("setVisibleValue") set(value) = setVisible(value)

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

@JvmName("dip2pxOf")
fun dip2px(dp: Float, context: Context): Int = dp.dip2px(context)
