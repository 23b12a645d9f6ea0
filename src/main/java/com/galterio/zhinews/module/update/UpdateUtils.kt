/*
 * Two checks on an AppUpdateBean against the versionCode from Properties. Missing info makes the
 * forced check false. For the new-version check, missing info counts as version 0.
 */
package com.galterio.zhinews.module.update

import android.content.Context
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.update.bean.AppUpdateBean

object UpdateUtils {

    /**
     * 是否强制更新：mustUpdate 为 "1"，或当前版本低于最低可用版本（limitVersionCode）。
     */
    @JvmStatic
    fun isForeUpdate(context: Context, appUpdateBean: AppUpdateBean?): Boolean {
        val info = appUpdateBean?.info ?: return false
        if ("1" == info.appVersion?.android?.mustUpdate) {
            return true
        }
        // The check is strictly lower, so a version equal to limitVersionCode is not forced.
        return Properties.get().versionCode < info.limitVersionCode
    }

    /**
     * 服务端的版本号是否高于当前安装的版本。
     */
    @JvmStatic
    fun hasNewVersion(appUpdateBean: AppUpdateBean?): Boolean {
        val versionCode = appUpdateBean?.info?.appVersion?.android?.getVersionCode() ?: 0
        // The server's version must be strictly higher; an equal version does not count as new.
        return versionCode > Properties.get().versionCode
    }
}
