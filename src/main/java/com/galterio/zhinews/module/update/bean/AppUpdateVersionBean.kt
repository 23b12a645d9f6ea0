/*
 * Wraps the optional Android platform description and is the link between AppUpdateInfoBean and
 * AppUpdateAndroidBean in the parceled chain.
 */
package com.galterio.zhinews.module.update.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateVersionBean(
        val android: AppUpdateAndroidBean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppUpdateVersionBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateVersionBean {
            return AppUpdateVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdateVersionBean?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            android = if (parcel.readInt() == 0) null else AppUpdateAndroidBean.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When android is null, only the 0 marker is written. This matches the check in the
        // private constructor, which then reads nothing more.
        if (android == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            android.writeToParcel(dest, flags)
        }
    }
}
