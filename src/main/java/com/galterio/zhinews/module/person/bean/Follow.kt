/*
 * One followed item: its ID, type, add time and a nullable NewsBean.
 */
package com.galterio.zhinews.module.person.bean

import com.galterio.zhinews.module.home.bean.NewsBean

data class Follow(
    val FollowID: String?,
    val FollowType: String?,
    val AddTime: String?,
    val info: NewsBean?
)
