/*
 * Describes a countdown choice by an optional title and a length in seconds, and lets Android
 * write it into a Parcel and rebuild it from one. Equality and hashing look only at the title, so
 * two beans with the same title but different times count as equal.
 */
package com.galterio.zhinews.module.listen.bean

import android.os.Parcel
import android.os.Parcelable

data class CountDownBean(
        val title : String?,
        val timeInSec : Long
) : Parcelable {

    // Equality is by title only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CountDownBean
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the title alone to stay consistent with equals; a null title hashes to 0.
        return title?.hashCode() ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeLong(timeInSec)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountDownBean> {
            override fun createFromParcel(parcel: Parcel): CountDownBean {
                // Reads title then seconds, the order writeToParcel writes them; any other order
                // would misread the parcel.
                return CountDownBean(parcel.readString(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<CountDownBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
