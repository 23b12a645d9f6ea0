/*
 * Parcelable record pairing a mutable type code with a path and URL, both nullable.
 */
package com.galterio.zhinews.module.person.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedBackImageBean(
    var type: Int,
    val path: String?,
    val httpUrl: String?) : Parcelable
