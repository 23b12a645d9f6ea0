/*
 * Room DAO for the HTTP cache entity that inherits BaseDao's queries and redeclares single-bean
 * insert with REPLACE conflict handling.
 */
package com.galterio.zhinews.module.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.galterio.zhinews.module.db.entity.HttpCacheBean

/**
 * 类描述：http缓存表操作
 */
@Dao
abstract class HttpCacheDao : BaseDao<HttpCacheBean>() {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insert(bean: HttpCacheBean): Long?



}
