/*
 * Holds seven nullable string attributes and moves them through an Android Parcel. writeToParcel
 * and the parcel constructor handle the fields in one fixed sequence, from appCode through
 * homepage, because a Parcel stores values by position only.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class ExtendBean(
    val appCode: String?,
    val appSearch: String?,
    val appType: String?,
    val headImage: String?,
    val isRequired: String?,
    val sortNum: String?,
    val homepage: String?,
) : Parcelable {
    /**
     * The reads must follow the write order exactly. Since every field is a String, swapping two
     * lines would silently put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(appSearch)
        parcel.writeString(appType)
        parcel.writeString(headImage)
        parcel.writeString(isRequired)
        parcel.writeString(sortNum)
        parcel.writeString(homepage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtendBean> {
        override fun createFromParcel(parcel: Parcel): ExtendBean {
            return ExtendBean(parcel)
        }

        override fun newArray(size: Int): Array<ExtendBean?> {
            return arrayOfNulls(size)
        }
    }
}
