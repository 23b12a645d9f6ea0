/*
 * Picks the image for one skinnable view. loadSkin reads the custom-skin flag from
 * AppConfigManager and the skin directory from AppSkinManager. When custom skins are on, it loads
 * the named file from that directory through ImageLoader. Otherwise, or when the directory is null
 * or empty, or the file is missing, it shows the bundled resource that getDefaultImageSource maps
 * to the same filename.
 */
package com.galterio.zhinews.module.skin

import android.content.Context
import android.widget.ImageView
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.module.splash.AppConfigManager
import com.norvirio.library.common.debug.JLog
import java.io.File

object SkinFileControl {

    fun loadSkin(context: Context, imageView: ImageView?, filename: String?) {
        // A null view or a null or empty filename returns without loading anything, so the view
        // keeps whatever it showed before.
        if (imageView == null || filename.isNullOrEmpty()) {
            JLog.w("imageView is null or position is null or empty, ignore loadSkin")
            return
        }
        val needUseCustomSkin = AppConfigManager.getInstance(context).isNeedUseCustomSkin()
        val skinFileDir = AppSkinManager.getInstance(context).getSkinFileDir()
        // The fallback is resolved once, before branching, because both fallback paths below use
        // it.
        val defaultImageSource = getDefaultImageSource(filename)
        if (needUseCustomSkin && !skinFileDir.isNullOrEmpty()) {
            val imageFilePath = File(skinFileDir, filename)
            // Custom skins may hold only some names, so any absent file falls back per name to the
            // bundled default.
            if (!imageFilePath.exists()) {
                JLog.w("custom skin file is not exists, will use default file. imageFile: $imageFilePath")
                displayDefaultImageSource(imageView, defaultImageSource)
                return
            }
            // Only this path shows a placeholder, because the file is decoded from disk by
            // absolute path.
            ImageLoader.with(imageView)
                .load(imageFilePath.absolutePath)
                .placeholder(R.mipmap.default_image_place_holder_small)
                .into(imageView)
        } else {
            displayDefaultImageSource(imageView, defaultImageSource)
        }
    }

    private fun displayDefaultImageSource(imageView: ImageView, resourceId: Int) {
        // Bundled resources are shown without a placeholder.
        ImageLoader.with(imageView).load(resourceId).disablePlaceholder().into(imageView)
    }

    private fun getDefaultImageSource(filename: String?): Int {
        // Exact match on the filename, for example "tab2_select.png" gives iv_tab_lookback_select.
        // Any unlisted name gets the generic placeholder, and the status bar background falls back
        // to a color resource rather than an image.
        return when (filename) {
            "tab1_default.png" -> R.mipmap.iv_tab_home_unselect
            "tab1_select.png" -> R.mipmap.iv_tab_home_select
            "tab2_default.png" -> R.mipmap.iv_tab_lookback_unselect
            "tab2_select.png" -> R.mipmap.iv_tab_lookback_select
            "tab3_default.png" -> R.mipmap.iv_tab_special_unselect
            "tab3_select.png" -> R.mipmap.iv_tab_special_select
            "tab4_default.png" -> R.mipmap.iv_tab_person_unselect
            "tab4_select.png" -> R.mipmap.iv_tab_person_select
            "home_top_status_bar_logo.png" -> R.mipmap.ic_home_top_status_bar_logo
            "home_top_status_bar_bg.png" -> R.color.transparent
            "home_top_status_bar_action_listen.png" -> R.mipmap.ic_action_bar_listen
            else -> R.mipmap.default_image_place_holder_middle_radius
        }
    }
}
