/*
 * Keeps HTTP cache entries in a Room database separate from AppDatabase, exposed as a lazily
 * created shared singleton.
 */
package com.galterio.zhinews.module.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galterio.zhinews.module.db.dao.HttpCacheDao
import com.galterio.zhinews.module.db.entity.HttpCacheBean
import com.galterio.zhinews.module.global.Properties

@Database(entities = [HttpCacheBean::class], version = 1, exportSchema = false)
abstract class HttpCacheDatabase : RoomDatabase() {
    abstract fun httpCacheDao(): HttpCacheDao

    companion object {

        @Volatile
        private var instance: HttpCacheDatabase? = null
        private val DB_NAME = Properties.get().applicationId + "_httpCache.db"

        /**
         * Same double-checked locking as AppDatabase, so at most one instance is created even when
         * the first calls happen concurrently.
         */
        fun getInstance(context: Context): HttpCacheDatabase {
            if (instance == null) {
                synchronized(HttpCacheDatabase::class.java) {
                    if (instance == null) {
                        instance = createNewHttpCacheDatabase(context)
                    }
                }
            }
            return instance!!
        }

        private fun createNewHttpCacheDatabase(context: Context): HttpCacheDatabase {
            // The application context keeps the long-lived instance from holding an Activity. With
            // no migrations registered, any version change makes Room drop and recreate the cache
            // tables instead of failing.
            return Room.databaseBuilder(
                context.applicationContext,
                HttpCacheDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
