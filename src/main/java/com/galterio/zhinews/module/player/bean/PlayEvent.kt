/*
 * Parcelable event carrying one id; equals and hashCode compare and hash only that id, which is
 * the data class's sole property.
 */
package com.galterio.zhinews.module.player.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayEvent(val id: String) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayEvent) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
