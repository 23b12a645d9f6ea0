/*
 * Share view model that creates and keeps a ShareRepository built from the same context.
 */
package com.galterio.zhinews.module.share.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVViewModel

/**
 * @描述 分享相关
 */
class ShareViewModel(context: Context) : SZTVViewModel(context) {
    private val mRepository = ShareRepository(context)
}
