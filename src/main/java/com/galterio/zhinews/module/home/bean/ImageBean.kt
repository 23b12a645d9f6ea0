/*
 * Holds an image reference with its note and a selection flag, and parcels the three values in one
 * fixed order that createFromParcel reads back the same way.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class ImageBean(var image: String, var note: String, var select: Boolean = false) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(note)
        // select is stored as 1 or 0 and restored as true for any nonzero value.
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageBean> {
        override fun createFromParcel(parcel: Parcel): ImageBean {
            // Both strings are read with a non-null assertion, matching the non-null image and
            // note that writeToParcel writes.
            return ImageBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ImageBean?> {
            return arrayOfNulls(size)
        }
    }


}
