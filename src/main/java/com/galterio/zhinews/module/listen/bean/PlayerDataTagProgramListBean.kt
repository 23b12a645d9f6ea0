/*
 * Holds a nullable catalog id and a page index; equality compares both.
 */
package com.galterio.zhinews.module.listen.bean

data class PlayerDataTagProgramListBean(
        val catalogId : String?,
        val pageIndex: Int
)
