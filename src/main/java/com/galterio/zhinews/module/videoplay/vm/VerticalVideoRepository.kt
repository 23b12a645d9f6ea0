package com.galterio.zhinews.module.videoplay.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository

/**
 * 数据收集者,被viewmodel持有
 */
class VerticalVideoRepository(context: Context) : SZTVRepository(context) {

}
