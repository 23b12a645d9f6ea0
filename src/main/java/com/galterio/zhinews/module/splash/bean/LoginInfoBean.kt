/*
 * Wraps one non-null string so it can pass through a Parcel, and CREATOR rebuilds it through the
 * Parcel constructor.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class LoginInfoBean(
    val refreshValue: String
) : Parcelable {
    /**
     * The non-null assertion throws NullPointerException if this slot holds a null string.
     * writeToParcel never writes null here, because refreshValue cannot be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(refreshValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginInfoBean> {
        override fun createFromParcel(parcel: Parcel): LoginInfoBean {
            return LoginInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<LoginInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
