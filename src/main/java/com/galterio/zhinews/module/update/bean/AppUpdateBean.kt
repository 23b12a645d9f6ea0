/*
 * Top level of the parsed update response, wrapping an app id and an optional AppUpdateInfoBean.
 * It is parceled as appid followed by an optional info section.
 */
package com.galterio.zhinews.module.update.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateBean(
        val appid: Int,
        val info: AppUpdateInfoBean?// 此部分（info）表示APP更新时的具体信息，
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppUpdateBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateBean {
            return AppUpdateBean(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdateBean?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            appid = parcel.readInt(),
            info = if (parcel.readInt() == 0) null else AppUpdateInfoBean.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(appid)
        // A 0 or 1 marker comes before info so the private constructor knows whether nested data
        // follows. When info is null, only the 0 is written.
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
    }
}
