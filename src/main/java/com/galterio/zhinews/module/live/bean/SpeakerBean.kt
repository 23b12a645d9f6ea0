package com.galterio.zhinews.module.live.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 图文直播的一条播报
 *
 * @property imagepath 图片地址，多张以逗号分隔
 * @property videopath 视频地址
 */
@Parcelize
data class SpeakerBean(
    val id: String = "",
    val content: String? = null,
    val imagepath: String? = null,
    val videopath: String? = null,
    val publishdate: String? = null
) : Parcelable
