/*
 * Stores the songs a user has listened to, one row per song id. insertOrUpdate either overwrites
 * an existing row's details and stamps it with the current time or inserts a new row.
 * queryLiveDataList builds raw SQL from optional selection, order and limit parts and returns
 * LiveData that Room refreshes whenever recent_listen changes.
 */
package com.galterio.zhinews.module.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import com.galterio.zhinews.module.db.entity.RecentListenBean
import com.norvirio.library.common.debug.JLog

@Dao
abstract class RecentListenDao : BaseDao<RecentListenBean>() {

    /**
     * The transaction keeps the existence check and the write together. A null bean does nothing.
     */
    @Transaction
    open fun insertOrUpdate(bean: RecentListenBean?) {
        bean?.let {
            if (isExist("song_id=?", arrayOf(bean.songId))) {
                update(bean.songId, bean.songName, bean.songLogo, bean.albumId, bean.albumName,
                        bean.currentPosition, bean.duration, System.currentTimeMillis())
                if (DEBUG) {
                    JLog.d("update song:(${bean.songId},${bean.songName})")
                }
            } else {
                val insertId = insert(bean)
                if (DEBUG) {
                    JLog.d("insert song:(${bean.songId},${bean.songName}), id:$insertId")
                }
            }
        }
    }

    @Query("UPDATE recent_listen SET song_name=:songName,song_logo=:songLogo,album_id=:albumId,album_name=:albumName,"
            + "current_position=:currentPosition,duration=:duration,update_date=:updateTime"
            + " WHERE song_id=:songId")
    protected abstract fun update(songId: String, songName: String?, songLogo: String?, albumId: String?,
                                  albumName: String?, currentPosition: Long, duration: Long, updateTime: Long)

    /**
     * Raw queries cannot be analysed by Room, so observedEntities names the table whose changes
     * should trigger new LiveData values.
     */
    @RawQuery(observedEntities = [RecentListenBean::class])
    protected abstract fun queryLiveDataList(query: SupportSQLiteQuery): LiveData<List<RecentListenBean>>

    fun queryLiveDataList(selection: String? = null, selectionArgs: Array<Any?>? = null,
                                  sortOrder: String? = null, limit: String? = null): LiveData<List<RecentListenBean>> {
        val query = createQuerySQL(selection, selectionArgs, sortOrder, limit)
        if (DEBUG) {
            JLog.d("sql: ${query.sql}")
        }
        return queryLiveDataList(query)
    }
}
