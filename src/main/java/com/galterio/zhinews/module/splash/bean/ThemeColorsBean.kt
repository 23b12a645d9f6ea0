/*
 * Holds six nullable colour strings, for the top tabs, their indicator gradient and the bottom
 * tabs, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel write and
 * read the six strings in the same fixed order. Adding or reordering a field therefore has to
 * change both places together, or the values land in the wrong properties.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class ThemeColorsBean(
    /* 头部 Tab 未选中文本颜色 */
    val topTabNormalColor: String?,
    /* 头部 Tab 选中文本颜色 */
    val topTabSelectedColor: String?,
    /* 顶部 Tab 指示器渐变左侧颜色 */
    val topNavIndicatorStartColor: String?,
    /* 顶部 Tab 指示器渐变右侧颜色 */
    val topNavIndicatorEndColor: String?,
    /* 底部 Tab 未选中图标颜色 */
    val bottomTabNormalColor: String?,
    /* 底部 Tab 选中图标颜色 */
    val bottomTabSelectedColor: String?
) : Parcelable {
    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(topTabNormalColor)
        dest.writeString(topTabSelectedColor)
        dest.writeString(topNavIndicatorStartColor)
        dest.writeString(topNavIndicatorEndColor)
        dest.writeString(bottomTabNormalColor)
        dest.writeString(bottomTabSelectedColor)
    }

    companion object CREATOR : Parcelable.Creator<ThemeColorsBean> {
        /**
         * writeString and readString both accept null, so a null colour stays null after the round
         * trip.
         */
        override fun createFromParcel(parcel: Parcel): ThemeColorsBean {
            return ThemeColorsBean(
                topTabNormalColor = parcel.readString(),
                topTabSelectedColor = parcel.readString(),
                topNavIndicatorStartColor = parcel.readString(),
                topNavIndicatorEndColor = parcel.readString(),
                bottomTabNormalColor = parcel.readString(),
                bottomTabSelectedColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out ThemeColorsBean?> {
            // The slots start as null, and the caller fills them in.
            return arrayOfNulls(size)
        }
    }
}
