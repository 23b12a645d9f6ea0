/*
 * Carries the minimum-version fields and an optional per-platform section. They are parceled in
 * this order: limitVersionCode, limitVersion, then a presence marker and the nested
 * AppUpdateVersionBean.
 */
package com.galterio.zhinews.module.update.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateInfoBean(
        val limitVersionCode: Int,
        val limitVersion: String?,
        val appVersion: AppUpdateVersionBean?// 表示其中一个端的具体信息，比如 android 平台的具体信息
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppUpdateInfoBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateInfoBean {
            return AppUpdateInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdateInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads follow writeToParcel's order, and a 0 marker yields a null appVersion without reading
     * anything further from the Parcel.
     */
    private constructor(parcel: Parcel) : this(
            limitVersionCode = parcel.readInt(),
            limitVersion = parcel.readString(),
            appVersion = if (parcel.readInt() == 0) null else AppUpdateVersionBean.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(limitVersionCode)
        dest.writeString(limitVersion)

        // After the 1 marker, appVersion writes its own fields straight into the same Parcel, so
        // all nested beans share one flat stream.
        if (appVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            appVersion.writeToParcel(dest, flags)
        }
    }
}
