/*
 * Serialises the app configuration by writing each nested bean straight into the same Parcel, one
 * after another. Each of the five nullable beans is preceded by a 0 or 1 presence flag, and the
 * non-null commonConfig comes last with no flag. createFromParcel reads the flags and beans in the
 * same order, so the two methods must change together.
 */
package com.galterio.zhinews.module.splash.bean

import android.os.Parcel
import android.os.Parcelable

data class AppConfigBean(
    /* 广告刷新配置 */
    val advertisementInfo: AdvertisementInfoBean?,
    /* 用户配置 */
    val userInfo: UserConfigBean?,
    /* APP主题颜色与默认图标颜色 */
    @Deprecated("")
    val color: ColorBean?,
    /* APP主题颜色与默认图标颜色 */
    val themeColorConfig: ThemeColorConfigBean?,
    /* 随机数 */
    val advRandom: AdvRandomBean?,
    /* 普通配置 */
    val commonConfig: CommonConfigBean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (advertisementInfo == null) 0 else 1)
        // Calling writeToParcel directly records no class name, so the reader must choose the
        // matching CREATOR itself.
        advertisementInfo?.writeToParcel(dest, flags)

        dest.writeInt(if (userInfo == null) 0 else 1)
        userInfo?.writeToParcel(dest, flags)

        dest.writeInt(if (color == null) 0 else 1)
        color?.writeToParcel(dest, flags)

        dest.writeInt(if (themeColorConfig == null) 0 else 1)
        themeColorConfig?.writeToParcel(dest, flags)

        dest.writeInt(if (advRandom == null) 0 else 1)
        advRandom?.writeToParcel(dest, flags)

        // There is no flag here because commonConfig is non-null, so the reader always calls its
        // CREATOR.
        commonConfig.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean {
            // Example: with only commonConfig set, the parcel begins 0, 0, 0, 0, 0, and each
            // takeIf yields null before CommonConfigBean reads the rest.
            return AppConfigBean(
                advertisementInfo = parcel.readInt().takeIf { it != 0 }?.let { AdvertisementInfoBean.CREATOR.createFromParcel(parcel) },
                userInfo = parcel.readInt().takeIf { it != 0 }?.let { UserConfigBean.CREATOR.createFromParcel(parcel) },
                color = parcel.readInt().takeIf { it != 0 }?.let { ColorBean.CREATOR.createFromParcel(parcel) },
                themeColorConfig = parcel.readInt().takeIf { it != 0 }?.let { ThemeColorConfigBean.CREATOR.createFromParcel(parcel) },
                advRandom = parcel.readInt().takeIf { it != 0 }?.let { AdvRandomBean.CREATOR.createFromParcel(parcel) },
                commonConfig = CommonConfigBean.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<out AppConfigBean?> = arrayOfNulls(size)
    }
}
