/*
 * Parcelable permission entry with name, display name and description, all nullable.
 */
package com.galterio.zhinews.module.person.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionBean(
    val name: String?,
    val disPlayName: String?,
    val describe: String?) : Parcelable
