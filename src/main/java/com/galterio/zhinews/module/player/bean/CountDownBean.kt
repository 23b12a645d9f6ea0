/*
 * Parcelable countdown choice whose equality and hash use only title, so entries with the same
 * title but different timeInSec are equal; a null title hashes to 0.
 */
package com.galterio.zhinews.module.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountDownBean(val title: String?, val timeInSec: Long) : Parcelable {

    //仅按 title 判断相等
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CountDownBean

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }
}
