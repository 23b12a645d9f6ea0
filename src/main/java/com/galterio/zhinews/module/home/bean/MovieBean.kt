/*
 * Carries a flat set of optional text fields and one numeric count, and implements Android
 * Parcelable by hand so instances can travel in Intents or Bundles. writeToParcel writes thirteen
 * strings and one long in a fixed order. CREATOR reads them back in that same order and passes
 * them to the constructor by position. Adding, removing or reordering a field needs matching
 * changes on both sides, or every later value shifts into the wrong property.
 */
package com.galterio.zhinews.module.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults let callers build a partly filled instance: string fields can stay null, and
 * Parcel.writeString/readString carry a null through unchanged, while wordNumber falls back to 0.
 */
data class MovieBean(
        val pushPlatforms: String? = null,
        val wordNumber: Long = 0,
        val sfkqdy: String? = null,
        var startTime: String? = null,
        var endTime: String? = null,
        val sourceFromName: String? = null,
        val liveActivityFlag: String? = null,
        val partybuilding: String? = null,
        val morningNewspaper: String? = null,
        val poster: String? = null,
        var adFlag: String? = null,

        var twoVideoFlag: String? = null,
        var twoVideoPath: String? = null,
        var twoVideoTitle: String? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: pushPlatforms first, then wordNumber as a long, then the
     * remaining strings in declaration order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.pushPlatforms)
        dest.writeLong(this.wordNumber)
        dest.writeString(this.sfkqdy)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
        dest.writeString(this.sourceFromName)
        dest.writeString(this.liveActivityFlag)
        dest.writeString(this.partybuilding)
        dest.writeString(this.morningNewspaper)
        dest.writeString(this.poster)
        dest.writeString(this.adFlag)
        dest.writeString(this.twoVideoFlag)
        dest.writeString(this.twoVideoPath)
        dest.writeString(this.twoVideoTitle)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MovieBean> = object : Parcelable.Creator<MovieBean> {
            override fun createFromParcel(source: Parcel): MovieBean {
                val pushPlatforms = source.readString()
                val wordNumber = source.readLong()
                val sfkqdy = source.readString()
                val startTime = source.readString()
                val endTime = source.readString()
                val sourceFromName = source.readString()
                // This seventh value is the one written from liveActivityFlag, and it goes back
                // into that slot because the constructor call below is positional.
                val zhuanti = source.readString()
                val partybuilding = source.readString()
                val morningNewspaper = source.readString()
                val poster = source.readString()
                val adFlag = source.readString()
                val twoVideoFlag = source.readString()
                val twoVideoPath = source.readString()
                val twoVideoTitle = source.readString()
                return MovieBean(pushPlatforms, wordNumber, sfkqdy, startTime, endTime, sourceFromName,
                        zhuanti, partybuilding, morningNewspaper, poster, adFlag, twoVideoFlag, twoVideoPath, twoVideoTitle)
            }

            override fun newArray(size: Int): Array<MovieBean?> {
                return arrayOfNulls(size)
            }
        }
    }


}
