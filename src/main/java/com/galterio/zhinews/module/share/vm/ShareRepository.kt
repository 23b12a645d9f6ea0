package com.galterio.zhinews.module.share.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository

/**
 * @描述 分享相关的数据请求
 *
 */
class ShareRepository(context: Context) : SZTVRepository(context) {
}
