/*
 * Holds an item's app code, article size and sort number, plus optional praise and follow info,
 * each with a count, so it can travel in a Parcel. writeToParcel writes the fields in a fixed
 * order and puts an int flag of 0 or 1 before each nested bean. CREATOR reads them back in that
 * same order.
 */
package com.galterio.zhinews.module.lookback.bean

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.home.bean.FollowInfoBean
import com.galterio.zhinews.module.home.bean.PraiseInfoBean

data class ExtendBean(
    val appCode: String?,
    val articleSize: String?,
    val sortNum: String?,

    //赞
    val praiseInfo: PraiseInfoBean?,
    val praiseCount: Int,

    //关注
    val followInfo: FollowInfoBean?,
    val followCount: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(appCode)
            writeString(articleSize)
            writeString(sortNum)
            // The 0/1 flag tells the reader whether a nested PraiseInfoBean follows. Without it a
            // null could not be told apart from the next field's bytes.
            if (praiseInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                praiseInfo.writeToParcel(dest, flags)
            }
            writeInt(praiseCount)
            if (followInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                followInfo.writeToParcel(dest, flags)
            }
            writeInt(followCount)
        }

    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExtendBean> {
        override fun createFromParcel(parcel: Parcel): ExtendBean {
            // Arguments are read in the exact write order. A flag of 0 yields null; any other
            // value lets the nested creator read the bean's bytes before the count that follows.
            return ExtendBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else PraiseInfoBean.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else FollowInfoBean.createFromParcel(parcel) },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExtendBean?> {
            return arrayOfNulls(size)
        }
    }
}
