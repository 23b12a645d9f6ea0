/*
 * Holds one Android release description from an update response and passes it through a Parcel.
 * The private constructor reads the fields in exactly the order writeToParcel writes them, with
 * summary stored as a string list. versionCode stays as text and is exposed as a number only
 * through getVersionCode.
 */
package com.galterio.zhinews.module.update.bean

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateAndroidBean(
        private val versionCode: String?,// 版本号
        val version: String?,// 版本名称
        val updateFlag: String?,// 更新标志位
        val summary: List<String>?,// 版本更新详细描述
        val url: String?,// 版本下载地址
        val mustUpdate: String?,// 是否强制更新
        val apkUrl: String?// apk包下载地址
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AppUpdateAndroidBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateAndroidBean {
            return AppUpdateAndroidBean(parcel)
        }

        override fun newArray(size: Int): Array<AppUpdateAndroidBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order field for field, because a Parcel has no field names
     * and any mismatch would shift every later value.
     */
    private constructor(parcel: Parcel) : this(
            versionCode = parcel.readString(),
            version = parcel.readString(),
            updateFlag = parcel.readString(),
            summary = parcel.createStringArrayList(),
            url = parcel.readString(),
            mustUpdate = parcel.readString(),
            apkUrl = parcel.readString()
    )

    /**
     * 获取整形 versionCode
     */
    fun getVersionCode(): Int {
        // Falls back to 0 when versionCode is null, empty or not a plain integer: "12" gives 12,
        // while "1.2" throws and the exception is swallowed, leaving 0.
        var vc = 0
        if (!versionCode.isNullOrEmpty()) {
            try {
                vc = Integer.parseInt(versionCode)
            } catch (e: Exception) {
            }
        }
        return vc
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionCode)
        dest.writeString(version)
        dest.writeString(updateFlag)
        dest.writeStringList(summary)
        dest.writeString(url)
        dest.writeString(mustUpdate)
        dest.writeString(apkUrl)
    }
}
