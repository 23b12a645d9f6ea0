package com.galterio.zhinews.module.share.bean

import com.galterio.zhinews.R

/**
 * 分享内容的bean
 */
data class ShareBean(
    val articleId: String?,
    val shareUrl: String?,
    val shareLogo: String?,
    val shareTitle: String?,
    val shareDescription: String?,
    val shareNewsTime: String? = "",
    val shareObject: Any?,
    val sharePoster: Boolean = false,
    val sharePosterType: List<Int>?,
    val shareEnTitle: String? = "",
    val shareEnDescription: String? = "",
    val shareEn: Boolean = false,
    val wechatAppletPath: String? = null,
    val shareDefaultLogo: Int = R.mipmap.ic_launcher_right_angle
)
