/*
 * Holds one news history record for the news_history table and lets it pass between Android
 * components as a Parcelable. writeToParcel writes every constructor property in declaration
 * order. The CREATOR companion rebuilds the object by reading that same sequence back, by
 * position, into the constructor. So the two lists must stay aligned field for field.
 */
package com.galterio.zhinews.module.db.entity

import android.os.Parcel
import android.os.Parcelable
import com.galterio.zhinews.module.db.annotations.Table

/**
 * Every constructor property except newsId has a default, so a row can be built from newsId alone,
 * with _id starting at 0.
 */
@Table(tableName = "news_history")
data class NewsHistoryBean(
    val _id: Long = 0,
    var newsId: String?,
    var title: String? = null,
    var logo: String? = null,
    var url: String? = null,
    var publishDate: String? = null,
    var summary: String? = null,
    var duration: String? = null,
    var liveActivityFlag: String? = null,
    var endTime: String? = null,
    var startTime: String? = null,
    var catalogId: String? = null,
    var catalogname: String? = null,
    var twoVideoTitle: String? = null,
    var twoVideoFlag: String? = null,
    var twoVideoPath: String? = null,
    var twoVideoPath1: String? = null,
    var twoVideoPath2: String? = null,
    var twoVideoDuration1: String? = null,
    var twoVideoDuration2: String? = null,
    var adFlag: String? = null,
    var type: Int = 0,
    var menuId: String? = null,
    var secondtype: Int = 0,
    var userWhere: Int = 0,
    var ext1: String? = null,
    var ext2: String? = null,
    var ext3: String? = null
) : Parcelable {

    /**
     * The write order is the wire format: one long, then strings, with ints at slots 22, 24 and 25
     * (type, secondtype, userWhere). Adding, removing or reordering a property needs the same
     * change in createFromParcel, or later reads shift and a string slot is read as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(newsId)
        parcel.writeString(title)
        parcel.writeString(logo)
        parcel.writeString(url)
        parcel.writeString(publishDate)
        parcel.writeString(summary)
        parcel.writeString(duration)
        parcel.writeString(liveActivityFlag)
        parcel.writeString(endTime)
        parcel.writeString(startTime)
        parcel.writeString(catalogId)
        parcel.writeString(catalogname)
        parcel.writeString(twoVideoTitle)
        parcel.writeString(twoVideoFlag)
        parcel.writeString(twoVideoPath)
        parcel.writeString(twoVideoPath1)
        parcel.writeString(twoVideoPath2)
        parcel.writeString(twoVideoDuration1)
        parcel.writeString(twoVideoDuration2)
        parcel.writeString(adFlag)
        parcel.writeInt(type)
        parcel.writeString(menuId)
        parcel.writeInt(secondtype)
        parcel.writeInt(userWhere)
        parcel.writeString(ext1)
        parcel.writeString(ext2)
        parcel.writeString(ext3)
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel the class, and a companion object
     * with this name is exposed as that field.
     */
    companion object CREATOR : Parcelable.Creator<NewsHistoryBean> {
        override fun createFromParcel(parcel: Parcel): NewsHistoryBean {
            // Arguments are positional and mirror writeToParcel exactly. readString gives back
            // null for strings written as null, which the nullable properties accept.
            return NewsHistoryBean(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size, which Parcel fills when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<NewsHistoryBean?> {
            return arrayOfNulls(size)
        }
    }

}
