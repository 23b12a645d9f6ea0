/*
 * Passes two optional strings through a Parcel; both this class and the matching field in
 * AppConfigBean are marked deprecated.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

@Deprecated("")
data class ColorBean(
    val select: String?,
    val default: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * select is written before default and must be read back in that order; null values are kept
     * as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(select)
        dest.writeString(default)
    }

    companion object CREATOR : Parcelable.Creator<ColorBean> {
        override fun createFromParcel(parcel: Parcel): ColorBean {
            return ColorBean(
                select = parcel.readString(),
                default = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out ColorBean?> {
            return arrayOfNulls(size)
        }
    }

}
