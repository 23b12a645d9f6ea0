package com.galterio.zhinews.module.lookback.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 栏目详情: 简介及收藏（关注）等扩展信息
 */
@Parcelize
data class CatalogDetailBean(
    val desc: String? = null,
    val extend: ExtendBean? = null
) : Parcelable
