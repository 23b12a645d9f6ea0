/*
 * Carries one nullable string through a Parcel: writeToParcel stores it, and the CREATOR companion
 * rebuilds an instance through the Parcel constructor.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

class DeviceRegisterBean(
    val refreshValue: String?
) : Parcelable {
    /**
     * Reads the single string from the slot that writeToParcel filled, so a null that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refreshValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceRegisterBean> {
        override fun createFromParcel(parcel: Parcel): DeviceRegisterBean {
            return DeviceRegisterBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceRegisterBean?> {
            return arrayOfNulls(size)
        }
    }
}
