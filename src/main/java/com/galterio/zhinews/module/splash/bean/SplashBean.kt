/*
 * Bundles a required app configuration with an optional ad entry and flattens both into one
 * Parcel. Each nested bean writes its own fields in place, so the read order in the Parcel
 * constructor must match writeToParcel exactly.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.home.bean.NewsBean

data class SplashBean(
    val appConfig: AppConfigBean,
    val adInfo: NewsBean?
) : Parcelable {
    // adInfo is preceded by a presence flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        AppConfigBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else NewsBean.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * appConfig is written first with no flag because it can never be null, and the reader
     * consumes all of its fields before it looks for the adInfo flag. For example, when adInfo is
     * null the parcel ends with appConfig's fields followed by the int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        appConfig.writeToParcel(parcel, flags)
        if (adInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            adInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SplashBean> {
        override fun createFromParcel(parcel: Parcel): SplashBean {
            return SplashBean(parcel)
        }

        override fun newArray(size: Int): Array<SplashBean?> {
            return arrayOfNulls(size)
        }
    }

}
