/*
 * Parcelable language option pairing a display name with a value, with a mutable selection flag
 * that two beans can differ in while still comparing equal.
 */
package com.galterio.zhinews.module.graphicnews.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageBean(val name: String?, val value: String?, var isSelected: Boolean = false) : Parcelable {

    // The selection state is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LanguageBean
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Combines the hashes of name and value only, with null counting as 0, so it agrees with
     * equals regardless of isSelected.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
