/*
 * Holds one category entry, used as an element of ReturnSpecialBean's classify list; its text
 * fields may all be null.
 */
package com.galterio.zhinews.module.special.bean

data class ClassifyBean(
    val id: String?,
    val title: String?,
    val logo: String?,
    val url: String?,
    val hitCount: Int,
    val summary: String?,
    val template: String?
)
