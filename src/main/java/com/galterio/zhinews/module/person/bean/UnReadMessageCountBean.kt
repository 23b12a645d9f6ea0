/*
 * Wraps an unread-message count that arrives as a nullable string, turns it into an Int that falls
 * back to 0, and writes and rebuilds it through a Parcel so it can pass between Android
 * components.
 */
package com.galterio.zhinews.module.person.bean

import android.os.Parcel
import android.os.Parcelable
import com.norvirio.library.common.debug.JLog

/**
 * 未读消息数量
 */
data class UnReadMessageCountBean(private val unReadCount: String?) : Parcelable {

    fun getUnReadCount(): Int {
        // Null and empty both give 0, because for a null string the safe call yields null, which
        // is not false.
        if (unReadCount?.isEmpty() != false) return 0
        return try {
            Integer.parseInt(unReadCount)
        } catch (e: Exception) {
            JLog.w(e)
            0
        }
    }

    /**--------------Parcelable接口需要重写的方法如下--------------*/
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unReadCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnReadMessageCountBean> = Creator()
    }

    class Creator : Parcelable.Creator<UnReadMessageCountBean> {
        override fun createFromParcel(source: Parcel): UnReadMessageCountBean =
                UnReadMessageCountBean(source.readString())

        override fun newArray(size: Int): Array<UnReadMessageCountBean?> = arrayOfNulls(size)
    }
    /**--------------Parcelable接口需要重写的方法如上--------------*/
}
