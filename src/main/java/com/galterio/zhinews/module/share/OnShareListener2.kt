/*
 * Gives the four platform callbacks empty bodies, leaving only the three button-click hooks for
 * implementers to override.
 */
package com.galterio.zhinews.module.share

import com.umeng.socialize.bean.SHARE_MEDIA

open interface OnShareListener2 : OnShareListener {

    override fun onShareStart(shareMedia: SHARE_MEDIA?) {

    }

    override fun onShareResult(shareMedia: SHARE_MEDIA?) {

    }

    override fun onShareCancel(shareMedia: SHARE_MEDIA?) {

    }

    override fun onShareError(shareMedia: SHARE_MEDIA?, e: Throwable?) {

    }
}
