/*
 * Serializes two optional nested beans into a Parcel. Each bean is guarded by an int flag, so the
 * reader knows whether to call that bean's CREATOR. The flags and the nested data are interleaved,
 * so writing and reading must follow the same sequence: android first, then themeColors.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class ThemeColorConfigBean(
        val android: AndroidBean?,
        val themeColors : ThemeColorsBean?
) : Parcelable {
    // each nullable field is preceded by a presence flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else AndroidBean.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) ThemeColorsBean.CREATOR.createFromParcel(parcel) else null) {
    }

    /**
     * When android is null and themeColors is present, the output is 0, then 1, then the
     * themeColors fields. Reading that back skips AndroidBean.CREATOR and rebuilds only
     * themeColors.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (android == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            android.writeToParcel(parcel, flags)
        }
        // The reader tests this second flag with != 0 instead of == 0, so it treats any nonzero
        // value as present. This method only ever writes 0 or 1.
        if (themeColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            themeColors.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemeColorConfigBean> {
        override fun createFromParcel(parcel: Parcel): ThemeColorConfigBean {
            return ThemeColorConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<ThemeColorConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
