/*
 * Parcels the single nullable string showRobot, so the value can be passed wherever Android
 * expects a Parcelable, and CREATOR rebuilds it.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class RobotInfoBean(
    val showRobot: String?
) : Parcelable {
    /**
     * A null showRobot comes back as null after the round trip, because writeString and readString
     * both accept null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showRobot)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RobotInfoBean> {
        override fun createFromParcel(parcel: Parcel): RobotInfoBean {
            return RobotInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<RobotInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
