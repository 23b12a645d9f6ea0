package com.galterio.zhinews.module.home.v

import androidx.core.view.WindowCompat
import com.galterio.zhinews.module.common.RxBus2EventFragment

/**
 * Base of the four bottom tabs of MainFragment.
 */
abstract class BaseTabFragment : RxBus2EventFragment() {

    /**
     * 设置状态栏文字颜色
     * @param useDarkFont true：深色文字；false：浅色文字
     */
    protected fun setStatusBarFontStyle(useDarkFont: Boolean) {
        // With no activity (before attach or after detach) the call does nothing.
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = useDarkFont
    }
}
