/*
 * Flattens an optional custom style and an optional movie into an Android Parcel and rebuilds
 * them, putting an int presence marker before each nested bean. Reading must follow writing: the
 * style marker and body first, then the movie marker and body.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

data class AppCustomParamsBean(
    val customStyle: CustomStyleBean? = null,
    var movie: MovieBean? = null,
) : Parcelable {

    /**
     * A marker of 0 gives null, and any other value means that the nested bean's own fields come
     * next.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else CustomStyleBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) MovieBean.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customStyle.writeToParcel(parcel, flags)
        }

        if (movie == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // movie is a var, so Kotlin cannot smart-cast it after the null check.
            movie!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppCustomParamsBean> {
        override fun createFromParcel(parcel: Parcel): AppCustomParamsBean {
            return AppCustomParamsBean(parcel)
        }

        override fun newArray(size: Int): Array<AppCustomParamsBean?> {
            return arrayOfNulls(size)
        }
    }
}
