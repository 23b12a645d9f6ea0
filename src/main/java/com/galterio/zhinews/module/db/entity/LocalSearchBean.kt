package com.galterio.zhinews.module.db.entity

import com.galterio.zhinews.module.db.annotations.Table

/**
 * 搜索记录
 *
 * @property _id 自增id，0 表示未保存
 * @property searchWord 搜索词
 * @property ext1 搜索类型（"0" 普通，"1" 作者）
 * @property ext2 扩展字段_2
 * @property ext3 扩展字段_3
 */
@Table(tableName = "local_search")
data class LocalSearchBean(
    val _id: Long = 0,
    val searchWord: String? = null,
    val ext1: String? = null,
    val ext2: String? = null,
    val ext3: String? = null
) {
    /**
     * A new record of one search type; onlyKey is the keyword when searchWord is not given.
     */
    constructor(searchWord: String? = null, searchType: String?, onlyKey: String? = null) :
            this(searchWord = searchWord ?: onlyKey, ext1 = searchType)
}
