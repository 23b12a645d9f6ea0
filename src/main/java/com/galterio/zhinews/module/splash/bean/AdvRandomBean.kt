/*
 * Flattens a single optional Int into a Parcel and rebuilds it, writing a leading 0 or 1 flag
 * first so that null survives the round trip.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class AdvRandomBean(
    val update: Int?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only the flag 0. For example, update = 5 writes 1 and then 5.
        if (update == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(update)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdvRandomBean> {
        override fun createFromParcel(parcel: Parcel): AdvRandomBean {
            return AdvRandomBean(
                update = parcel.readInt()
                    .takeIf { it != 0 }
                    ?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<out AdvRandomBean?> {
            return arrayOfNulls(size)
        }
    }
}
