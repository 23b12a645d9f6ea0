/*
 * Holds a like state as a nullable flag and id, and parcels them as two strings written and read
 * in the same order.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 点赞信息
 */
data class PraiseInfoBean(
        var flag: String?,
        var id: String?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * flag is written before id, and createFromParcel reads them in that order, so the two methods
     * must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.flag)
        dest.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PraiseInfoBean> = object : Parcelable.Creator<PraiseInfoBean> {
            override fun createFromParcel(source: Parcel): PraiseInfoBean {
                val flag = source.readString()
                val id = source.readString()
                return PraiseInfoBean(flag, id)
            }

            override fun newArray(size: Int): Array<PraiseInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
