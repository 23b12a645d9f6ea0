package com.galterio.zhinews.module.db.entity

import com.galterio.zhinews.module.db.annotations.Table

/**
 * http缓存
 *
 * @property cacheId 缓存id（主键）
 * @property url 请求地址
 * @property method 请求方法
 * @property data 响应数据
 * @property versionName 缓存时的应用版本
 * @property ext1 扩展字段_1
 * @property ext2 扩展字段_2
 * @property ext3 扩展字段_3
 */
@Table(tableName = "http_cache")
data class HttpCacheBean(
    val cacheId: String?,
    val url: String?,
    val method: String?,
    val data: String?,
    val versionName: String?,
    val ext1: String? = null,
    val ext2: String? = null,
    val ext3: String? = null
)
