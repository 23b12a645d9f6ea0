/*
 * Parcels a list of image paths and a type string, writing and reading them in the same order.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomStyleBean(
    val imgPath: MutableList<String>?,
    val type: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imgPath)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomStyleBean> {
        override fun createFromParcel(parcel: Parcel): CustomStyleBean {
            return CustomStyleBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomStyleBean?> {
            return arrayOfNulls(size)
        }
    }
}
