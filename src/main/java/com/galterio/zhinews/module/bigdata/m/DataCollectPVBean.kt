/*
 * Carries an article name and id across Android Parcel boundaries. writeToParcel writes the name
 * and then the id, and the Parcel constructor reads two strings in that same order, so the two
 * sides must stay in step.
 */
package com.galterio.zhinews.module.bigdata.m

import android.os.Parcel
import android.os.Parcelable

data class DataCollectPVBean(
    val articleName: String?,
    val articleId: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleName)
        parcel.writeString(articleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract looks up this CREATOR to rebuild instances and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<DataCollectPVBean> {
        override fun createFromParcel(parcel: Parcel): DataCollectPVBean {
            return DataCollectPVBean(parcel)
        }

        override fun newArray(size: Int): Array<DataCollectPVBean?> {
            return arrayOfNulls(size)
        }
    }


}
