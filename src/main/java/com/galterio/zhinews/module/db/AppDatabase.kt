/*
 * Defines the app's main Room database for news history, recently listened items and local
 * searches, and hands out one shared instance. The instance is built on the first getInstance
 * call, using the application context. Version 2 is reached from version 1 through Migration_1_2.
 */
package com.galterio.zhinews.module.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galterio.zhinews.module.db.converters.NewsHistoryTypeConverter
import com.galterio.zhinews.module.db.dao.LocalSearchDao
import com.galterio.zhinews.module.db.dao.NewsHistoryDao
import com.galterio.zhinews.module.db.dao.RecentListenDao
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import com.galterio.zhinews.module.db.entity.RecentListenBean
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.norvirio.library.common.debug.JLog

@Database(
    entities = [NewDetailsBean::class, RecentListenBean::class, LocalSearchBean::class],
    version = 2, exportSchema = false
)
@TypeConverters(NewsHistoryTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun newsHistoryDao(): NewsHistoryDao
    abstract fun recentListenDao(): RecentListenDao
    abstract fun localSearchDao(): LocalSearchDao

    companion object {

        @Volatile
        private var instance: AppDatabase? = null
        /**
         * Derived from the application id, so builds with different ids use separate database
         * files.
         */
        private val DB_NAME =
            Properties.get().applicationId + "_default2.db"

        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = createNewAppDatabase(context)
                    }
                }
            }
            return instance!!
        }

        private fun createNewAppDatabase(context: Context): AppDatabase {
            // Room applies a registered migration when one covers the version step, as 1 to 2 does
            // here. For any step without one, it drops and recreates the tables, and their data is
            // lost.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                DB_NAME
            )
                .fallbackToDestructiveMigration()
                .addMigrations(Migration_1_2())
                .build()
        }
    }

    /**
     * Runs when a version-1 file is opened and drops http_cache, a table that is not among this
     * database's entities.
     */
    private class Migration_1_2 : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS `http_cache`")
            JLog.d("delete http_cache table.")
        }
    }

}
