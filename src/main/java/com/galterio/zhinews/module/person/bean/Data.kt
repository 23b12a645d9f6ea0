/*
 * Plain holder where every field is nullable and defaults to null, so Data() builds.
 */
package com.galterio.zhinews.module.person.bean

data class Data(
    val avatarURL: String? = null,
    val nickName: String? = null,
    val mobile: String? = null,
    val userid: String? = null,
    val token: String? = null)
