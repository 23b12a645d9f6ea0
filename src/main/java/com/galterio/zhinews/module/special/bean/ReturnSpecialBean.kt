/*
 * Holds one special-topic record with its follow info and nested ClassifyBean list. The id can be
 * reassigned after construction, while every other field is fixed once built.
 */
package com.galterio.zhinews.module.special.bean

import com.galterio.zhinews.module.home.bean.FollowInfoBean

data class ReturnSpecialBean(
    //id必须加var，否则属性变不了
    var id: String?,
    val title: String?,
    val logo: String?,
    val imagepath: String?,
    val url: String?,
    val hitCount: Int,
    val summary: String?,
    val followInfo: FollowInfoBean?,
    val followCount: String?,
    val classify: List<ClassifyBean>?,
)
