/*
 * Holds file names expected inside an unzipped skin package: bottom tab icons in default and
 * selected states, and home top status bar images. mNeedToCheckSkinFiles is filled in init with
 * the eight tab icon names only. AppSkinManager treats a package as ready only when each listed
 * name exists directly under the skin root.
 */
package com.galterio.zhinews.module.skin

object SkinConstants {
    /**
     * 底部导航图标的默认态
     */
    const val tab1_default_png: String = "tab1_default.png"
    const val tab1_select_png: String = "tab1_select.png"
    const val tab2_default_png: String = "tab2_default.png"
    const val tab2_select_png: String = "tab2_select.png"
    const val tab3_default_png: String = "tab3_default.png"
    const val tab3_select_png: String = "tab3_select.png"
    const val tab4_default_png: String = "tab4_default.png"
    const val tab4_select_png: String = "tab4_select.png"



    /**
     * 首页 - 电台顶部Title
     */
    const val home_top_status_bar_logo_png: String = "home_top_status_bar_logo.png"
    const val home_top_status_bar_bg_png: String = "home_top_status_bar_bg.png"
    const val home_top_status_bar_action_listen_png: String = "home_top_status_bar_action_listen.png"

    /**
     * Mutable and public, so anything added before a check becomes another required file.
     */
    val mNeedToCheckSkinFiles: MutableList<String> = ArrayList()

    init {
        mNeedToCheckSkinFiles.add(tab1_default_png)
        mNeedToCheckSkinFiles.add(tab1_select_png)
        mNeedToCheckSkinFiles.add(tab2_default_png)
        mNeedToCheckSkinFiles.add(tab2_select_png)
        mNeedToCheckSkinFiles.add(tab3_default_png)
        mNeedToCheckSkinFiles.add(tab3_select_png)
        mNeedToCheckSkinFiles.add(tab4_default_png)
        mNeedToCheckSkinFiles.add(tab4_select_png)
    }
}
