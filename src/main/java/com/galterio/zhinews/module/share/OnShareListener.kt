/*
 * Callback contract for sharing: platform hooks take a nullable Umeng SHARE_MEDIA, and
 * button-click hooks take a nullable ShareBean instead.
 */
package com.galterio.zhinews.module.share

import com.galterio.zhinews.module.share.bean.ShareBean
import com.umeng.socialize.bean.SHARE_MEDIA

interface OnShareListener {
    
    fun onShareStart(shareMedia: SHARE_MEDIA?)
    
    fun onShareResult(shareMedia: SHARE_MEDIA?)
    
    fun onShareCancel(shareMedia: SHARE_MEDIA?)
    
    /**
     * The error hook also carries a nullable Throwable.
     */
    fun onShareError(shareMedia: SHARE_MEDIA?, e: Throwable?)
    
    fun onShareCollectButtonClick(bean: ShareBean?)
    
    fun onShareRefreshButtonClick(bean: ShareBean?)
    
    fun onShareTranslateButtonClick(bean: ShareBean?)
    
}
