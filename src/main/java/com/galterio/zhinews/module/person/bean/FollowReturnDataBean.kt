/*
 * Paged follow list; paging counts arrive as nullable strings, not numbers.
 */
package com.galterio.zhinews.module.person.bean

data class FollowReturnDataBean (
    val pages:String?,
    val page:String?,
    val total:String?,
    val pageSize:String?,
    val follows :List<Follow>?
)
