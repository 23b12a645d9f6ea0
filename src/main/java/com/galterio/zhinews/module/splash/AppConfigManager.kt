/*
 * Keeps one app configuration bean, cached in memory and stored through SPUtils under the key
 * "app_config_bean_v1", and turns its theme section into flags, colors and a drawable.
 * getAppConfig reads storage only while the cache is null. refreshAppConfig writes storage,
 * replaces the cache and then notifies listeners, so listeners see the same value later getters
 * return. Every public color getter passes through getRealColor, so configured colors apply only
 * while the custom skin window is active and a skin directory exists; otherwise resource defaults
 * are used.
 */
package com.galterio.zhinews.module.splash

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVCommonManager
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.module.skin.AppSkinManager
import com.galterio.zhinews.module.splash.bean.AppConfigBean
import com.norvirio.library.common.debug.JLog

/**
 * Singleton reached only through getInstance, because the constructor is private.
 */
class AppConfigManager private constructor(context: Context) :
    SZTVCommonManager<AppConfigManager.OnAppConfigDataChangedListener>() {

    /**
     * The application context is kept so the long-lived singleton does not hold on to an Activity
     * passed in by a caller.
     */
    private val mAppContext: Context = context.applicationContext

    /**
     * Null means either not loaded yet or cleared, so getAppConfig will try storage again on the
     * next call.
     */
    private var mAppConfig: AppConfigBean? = null

    /**
     * 是否需要显示编辑用户信息的入口
     * update: 0：不可编辑；1：可编辑
     */
    fun canEditUserInfo(): Boolean {
        // A missing userInfo or update value counts as "1", so editing is allowed by default; only
        // the exact string "1" allows it, and "0" or any other value hides the entry.
        return (getAppConfig()?.userInfo?.update ?: "1") == "1"
    }

    /**
     * 是否需要使用定制的皮肤
     */
    fun isNeedUseCustomSkin(): Boolean {
        // Missing start or end times become 0, which gives an empty window and a false result.
        val id = getAppConfig()?.themeColorConfig?.android?.id
        val startTime = getAppConfig()?.themeColorConfig?.android?.startTime ?: 0
        val endTime = getAppConfig()?.themeColorConfig?.android?.endTime ?: 0
        val downloadLink = getAppConfig()?.themeColorConfig?.android?.downloadLink

        // id 2: 定制皮肤
        if (id == 2 && !downloadLink.isNullOrEmpty()) {
            val nowTime = System.currentTimeMillis()
            // The window is half-open: with start 1000 and end 2000, a time of 1000 is inside but
            // 2000 is not.
            return nowTime in startTime until endTime
        }

        return false
    }

    /**
     * 是否使用灰色模式
     */
    fun isGreyModel(): Boolean {
        val id = getAppConfig()?.themeColorConfig?.android?.id
        val startTime = getAppConfig()?.themeColorConfig?.android?.startTime ?: 0
        val endTime = getAppConfig()?.themeColorConfig?.android?.endTime ?: 0
        // id 1: 灰色模式
        if (id == 1) {
            val nowTime = System.currentTimeMillis()
            return nowTime in startTime until endTime
        }
        return false
    }

    /**
     * 获取头部 Tab 未选中文本颜色
     */
    @ColorInt
    fun getTopTabNormalColor(): Int {
        val defaultColor = ContextCompat.getColor(mAppContext, R.color.colorTextSecondary)
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.topTabNormalColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 获取头部 Tab 选中文本颜色
     */
    @ColorInt
    fun getTopTabSelectedColor(): Int {
        val defaultColor = ContextCompat.getColor(mAppContext, R.color.colorTextPrimary)
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.topTabSelectedColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 顶部 Tab 下方指示器的渐变背景左侧颜色
     */
    @ColorInt
    private fun getTopNavIndicatorStartColor(): Int {
        // The hex literal is parsed first; colorPrimary is used only if that parse fails.
        val defaultColor = parseColor("#FF00AAFF", ActivityCompat.getColor(mAppContext, R.color.colorPrimary))
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.topNavIndicatorStartColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 顶部 Tab 下方指示器的渐变背景右侧颜色
     */
    @ColorInt
    private fun getTopNavIndicatorEndColor(): Int {
        val defaultColor = parseColor("#FF66E5FF", ActivityCompat.getColor(mAppContext, R.color.colorPrimary))
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.topNavIndicatorEndColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 获取底部的 Tab 未被选中的图标颜色值
     */
    @ColorInt
    fun getBottomTabNormalColor(): Int {
        val defaultColor = ContextCompat.getColor(mAppContext, R.color.colorTextPrimary)
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.bottomTabNormalColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 获取底部的 Tab 被选中的图标颜色值
     */
    @ColorInt
    fun getBottomTabSelectedColor(): Int {
        val defaultColor = ContextCompat.getColor(mAppContext, R.color.colorPrimary)
        val configColor = getAppConfig()?.themeColorConfig?.themeColors?.bottomTabSelectedColor
        return getRealColor(configColor, defaultColor)
    }

    /**
     * 设置头部 Tab 栏指示器的渐变背景色的两端颜色值
     */
    fun getTopNavIndicatorBackground(): Drawable? {
        // Start color comes first, so it becomes the left end of the gradient.
        val colors = intArrayOf(
            getTopNavIndicatorStartColor(),
            getTopNavIndicatorEndColor()
        )
        val drawable = AppCompatResources.getDrawable(mAppContext, R.drawable.tab_indicator_bg)
        // The colors are set only when the drawable is a single-layer LayerDrawable holding a
        // GradientDrawable; any other shape is returned without the configured colors.
        if (drawable is LayerDrawable && drawable.numberOfLayers == 1) {
            val gradientDrawable = drawable.getDrawable(0)
            if (gradientDrawable is GradientDrawable) {
                gradientDrawable.colors = colors
            }
        }
        return drawable
    }

    /**
     * This lazy load is unsynchronized, and a stored null makes every call read storage again.
     */
    fun getAppConfig(): AppConfigBean? {
        if (mAppConfig == null) {
            mAppConfig = SPUtils.getObject(mAppContext, "app_config_bean_v1", AppConfigBean::class.java)
        }
        return mAppConfig
    }

    fun refreshAppConfig(appConfig: AppConfigBean?) {
        if (appConfig == null) {
            JLog.d("clear local app config info...")
            SPUtils.putObject(mAppContext, "app_config_bean_v1", null)
        } else {
            JLog.d("update local app config info，newAppConfig: $appConfig")
            SPUtils.putObject(mAppContext, "app_config_bean_v1", appConfig)
        }
        // The cache is set after the storage write, for both the clear case and the update case.
        this.mAppConfig = appConfig
        for (listener in listeners) {
            // Entries whose get() returns null are skipped, and each remaining listener is called
            // on the caller's thread.
            listener.get()?.onAppConfigDataChanged(mAppConfig)
        }
    }

    @ColorInt
    private fun getRealColor(configColor: String?, @ColorInt defaultColor: Int): Int {
        // The skin directory is fetched even when configColor is empty; an empty directory forces
        // the default color.
        val skinFileDir = AppSkinManager.getInstance(mAppContext).getSkinFileDir()
        val realColor =
            if (configColor.isNullOrEmpty() || !isNeedUseCustomSkin() || skinFileDir.isNullOrEmpty()) {
                defaultColor
            } else {
                parseColor(configColor, defaultColor)
            }
        return realColor
    }

    @ColorInt
    private fun parseColor(colorStr: String?, @ColorInt defaultColor: Int): Int {
        if (colorStr.isNullOrEmpty()) {
            return defaultColor
        }
        var color = defaultColor
        try {
            // Color.parseColor throws on an unknown format, and the catch then leaves defaultColor
            // in place.
            color = Color.parseColor(colorStr)
        } catch (e: Exception) {
            // 颜色格式不合法时使用默认颜色
        }
        return color
    }

    interface OnAppConfigDataChangedListener {
        /**
         * Receives null when the stored config has been cleared.
         */
        fun onAppConfigDataChanged(appConfig: AppConfigBean?)
    }

    companion object {

        @Volatile
        private var instance: AppConfigManager? = null

        fun getInstance(context: Context): AppConfigManager {
            // This is double-checked locking on the volatile field; only the first caller's
            // context is used, and later contexts are ignored.
            if (instance == null) {
                synchronized(AppConfigManager::class.java) {
                    if (instance == null) {
                        instance = AppConfigManager(context)
                    }
                }
            }

            return instance!!
        }
    }

}
