/*
 * Carries one page of author results (paging counters, optional page flags, that page's AuthorBean
 * records and the sort settings) and flattens it into an Android Parcel and back. A Parcel stores
 * no field names, so writeToParcel and the CREATOR's createFromParcel must visit the fields in
 * exactly the same order. Each nullable Boolean and the nullable list is preceded by a presence
 * int, so that a null value survives the round trip.
 */
package com.galterio.zhinews.module.author.bean

import android.os.Parcel
import android.os.Parcelable

data class AuthorReturnData(val currentPage: Int, val pageSize: Int,
                            val totalRecords: Int, val pageCount: Int,
                            val startRecord: Int, val hasPreviousPage: Boolean?,
                            val hasNextPage: Boolean?, val onlyOnePage: Boolean?,
                            val pageRecords: List<AuthorBean>?, val orderField: String?,
                            val orderDirection: String?) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentPage)
        dest.writeInt(pageSize)
        dest.writeInt(totalRecords)
        dest.writeInt(pageCount)
        dest.writeInt(startRecord)

        // Each nullable Boolean becomes either the single int 0 for null, or 1 followed by 1 or 0
        // for true or false. So hasPreviousPage = false writes the ints 1, 0, while null writes
        // only 0.
        if (hasPreviousPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasPreviousPage) 1 else 0)
        }

        if (hasNextPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasNextPage) 1 else 0)
        }

        if (onlyOnePage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onlyOnePage) 1 else 0)
        }

        // The list uses the same presence flag, then its size, then each AuthorBean written inline
        // by its own writeToParcel. A two-item list writes 1, 2 and then both beans. An empty list
        // writes 1, 0 and reads back as an empty list, not null.
        if (pageRecords == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = pageRecords.size
            dest.writeInt(size)
            for (bean in pageRecords) {
                bean.writeToParcel(dest, flags)
            }
        }

        dest.writeString(orderField)
        dest.writeString(orderDirection)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorReturnData> = object : Parcelable.Creator<AuthorReturnData> {
            // Reads in the same order that writeToParcel wrote, so changing the order on one side
            // only would shift every later value.
            override fun createFromParcel(parcel: Parcel): AuthorReturnData {
                val currentPage = parcel.readInt()
                val pageSize = parcel.readInt()
                val totalRecords = parcel.readInt()
                val pageCount = parcel.readInt()
                val startRecord = parcel.readInt()
                val beHasPreviousPage = parcel.readInt()
                val hasPreviousPage: Boolean? = if (beHasPreviousPage == 0) {
                    null
                } else {
                    // Any nonzero int after the presence flag is read as true.
                    parcel.readInt() != 0
                }
                val beHasNextPage = parcel.readInt()
                val hasNextPage: Boolean? = if (beHasNextPage == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val beOnlyOnePage = parcel.readInt()
                val onlyOnePage: Boolean? = if (beOnlyOnePage == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                var pageRecords: MutableList<AuthorBean>? = null
                val bePageRecords = parcel.readInt()
                if (bePageRecords != 0) {
                    val size = parcel.readInt()
                    pageRecords = ArrayList(size)
                    for (i in 0 until size) {
                        // Each record is read from the same parcel by AuthorBean.CREATOR, the
                        // counterpart of the bean.writeToParcel calls on the writing side.
                        val child = AuthorBean.CREATOR.createFromParcel(parcel)
                        pageRecords.add(child)
                    }
                }
                // Null strings written by writeString come back as null here.
                val orderField = parcel.readString()
                val orderDirection = parcel.readString()

                return AuthorReturnData(currentPage, pageSize, totalRecords, pageCount,
                    startRecord, hasPreviousPage, hasNextPage, onlyOnePage, pageRecords, orderField, orderDirection)
            }

            override fun newArray(size: Int): Array<AuthorReturnData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
