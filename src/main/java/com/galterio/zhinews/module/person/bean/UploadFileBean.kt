/*
 * Holds the result of a file upload (its id, name, several URL variants and pixel size) and makes
 * it Parcelable by hand, so writeToParcel and Creator.createFromParcel must keep the same field
 * order.
 */
package com.galterio.zhinews.module.person.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 上传文件返回
 */
data class UploadFileBean(val aid: String?,
                          val filename: String?,
                          val url: String?,
                          val compressUrl: String?,
                          val originUrl: String?,
                          val httpUrl: String?,
                          val compressHttpUrl: String?,
                          val originHttpUrl: String?,
                          val width: Int,
                          val height: Int) : Parcelable {
    /**--------------Parcelable接口需要重写的方法如下--------------*/
    override fun describeContents(): Int = 0

    /**
     * Writes the eight strings in constructor order, then width and height; any change here must
     * be matched in createFromParcel, because a Parcel is read back strictly by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(aid)
        dest.writeString(filename)
        dest.writeString(url)
        dest.writeString(compressUrl)
        dest.writeString(originUrl)
        dest.writeString(httpUrl)
        dest.writeString(compressHttpUrl)
        dest.writeString(originHttpUrl)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadFileBean> = Creator()
    }

    class Creator : Parcelable.Creator<UploadFileBean> {
        /**
         * Reads fields back in the exact order writeToParcel wrote them; each readString fills the
         * next String parameter by position, so swapping two writes silently swaps their values
         * rather than failing.
         */
        override fun createFromParcel(source: Parcel): UploadFileBean = UploadFileBean(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt())

        override fun newArray(size: Int): Array<UploadFileBean?> = arrayOfNulls(size)
    }
    /**--------------Parcelable接口需要重写的方法如上--------------*/
}
