/*
 * Token fields plus a writable createTime, parcelable so instances can travel in Android Bundles
 * or Intents.
 */
package com.galterio.zhinews.module.token.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from all five constructor properties.
 */
@Parcelize
data class TokenBean(
        val refreshToken: String?, val accessToken: String?, val expireIn: Long,
        val grantType: String?,
        var createTime: Long
) : Parcelable
