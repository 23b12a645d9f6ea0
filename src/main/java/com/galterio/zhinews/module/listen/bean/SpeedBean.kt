/*
 * Describes a playback speed choice as a display label and a speed factor, and lets Android write
 * it into a Parcel and rebuild it from one. Equality and hashing use only the speed, so a
 * different label does not make two beans differ.
 */
package com.galterio.zhinews.module.listen.bean

import android.os.Parcel
import android.os.Parcelable

data class SpeedBean(
        val description : String?,
        val speed : Float
) : Parcelable {

    // Equality is by speed only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpeedBean

        if (speed != other.speed) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the speed alone to stay consistent with equals.
        return speed.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeFloat(speed)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpeedBean> {
            override fun createFromParcel(parcel: Parcel): SpeedBean {
                // Reads label then speed, matching the write order.
                return SpeedBean(parcel.readString(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<SpeedBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
