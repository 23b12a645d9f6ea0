/*
 * Builds the SQLite open helper for AppDatabase around a Room delegate at schema version 2, which
 * creates, drops and validates news_history, recent_listen and local_search. onOpen keeps the
 * opened database and starts the invalidation tracker on those three tables, so Room can tell
 * observers that a table has changed. clearAllTables empties all three tables in one transaction
 * and then shrinks the file. Each DAO getter builds its DAO on first use under the database's lock
 * and returns that same object afterwards.
 */
package com.galterio.zhinews.module.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galterio.zhinews.module.db.dao.LocalSearchDao;
import com.galterio.zhinews.module.db.dao.LocalSearchDao_Impl;
import com.galterio.zhinews.module.db.dao.NewsHistoryDao;
import com.galterio.zhinews.module.db.dao.NewsHistoryDao_Impl;
import com.galterio.zhinews.module.db.dao.RecentListenDao;
import com.galterio.zhinews.module.db.dao.RecentListenDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: creates the `news_history`, `recent_listen` and
 * `local_search` tables, checks them after a migration and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These DAO fields are volatile, so the getters' unlocked first read sees a DAO that another
  // thread has fully built.
  private volatile NewsHistoryDao _newsHistoryDao;

  private volatile RecentListenDao _recentListenDao;

  private volatile LocalSearchDao _localSearchDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is what RoomOpenHelper compares with the file's stored version to choose between
    // creating, migrating or opening as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // 28 columns: `_id` counts up by itself, type, second_type and user_where are integers
        // that may not be null, and every other column is nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` TEXT, `title` TEXT, `logo` TEXT, `url` TEXT, `publish_date` TEXT, `summary` TEXT, `duration` TEXT, `live_activity_flag` TEXT, `end_time` TEXT, `start_time` TEXT, `catalog_id` TEXT, `catalog_name` TEXT, `two_video_title` TEXT, `two_video_flag` TEXT, `two_video_path` TEXT, `two_video_path1` TEXT, `two_video_path2` TEXT, `two_video_duration1` TEXT, `two_video_duration2` TEXT, `ad_flag` TEXT, `type` INTEGER NOT NULL, `menu_id` TEXT, `second_type` INTEGER NOT NULL, `user_where` INTEGER NOT NULL, `ext_1` TEXT, `ext_2` TEXT, `ext_3` TEXT)");
        // song_id is the text primary key, so each song has at most one row and a second insert
        // with the same id hits the key constraint unless the DAO resolves the conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_listen` (`song_id` TEXT NOT NULL, `song_name` TEXT, `song_logo` TEXT, `album_id` TEXT, `album_name` TEXT, `current_position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `ext_1` TEXT, `ext_2` TEXT, `ext_3` TEXT, PRIMARY KEY(`song_id`))");
        // Only the search word has meaning here; `_id` is assigned by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_search` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_word` TEXT, `ext_1` TEXT, `ext_2` TEXT, `ext_3` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash handed to RoomOpenHelper, which compares them
        // on later opens to spot a schema that differs from the entities; INSERT OR REPLACE keeps
        // this a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '765a694cd4c422aecf4334a76016dd47')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this when it rebuilds the schema destructively; the registered callbacks hear
        // of it only after all three tables are gone.
        db.execSQL("DROP TABLE IF EXISTS `news_history`");
        db.execSQL("DROP TABLE IF EXISTS `recent_listen`");
        db.execSQL("DROP TABLE IF EXISTS `local_search`");
        // mCallbacks is null when no callback was registered, hence the check before each loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, on a database that was just created; the tables already exist when the
        // callbacks see it.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is started because the tracker works on this
        // database, and the callbacks run last so they get a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before the migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, stopping at the first table that differs. Each Column gives name, type,
        // not-null flag, primary-key position and default; `_id` is ("INTEGER", true, 1, null),
        // meaning not null and the first and only key column.
        final HashMap<String, TableInfo.Column> _columnsNewsHistory = new HashMap<String, TableInfo.Column>(28);
        _columnsNewsHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("news_id", new TableInfo.Column("news_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("live_activity_flag", new TableInfo.Column("live_activity_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("catalog_id", new TableInfo.Column("catalog_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("catalog_name", new TableInfo.Column("catalog_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_title", new TableInfo.Column("two_video_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_flag", new TableInfo.Column("two_video_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_path", new TableInfo.Column("two_video_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_path1", new TableInfo.Column("two_video_path1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_path2", new TableInfo.Column("two_video_path2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_duration1", new TableInfo.Column("two_video_duration1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("two_video_duration2", new TableInfo.Column("two_video_duration2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("ad_flag", new TableInfo.Column("ad_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null flags must agree with the CREATE statement; type is declared NOT NULL there, so
        // it is true here.
        _columnsNewsHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("menu_id", new TableInfo.Column("menu_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("second_type", new TableInfo.Column("second_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("user_where", new TableInfo.Column("user_where", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("ext_1", new TableInfo.Column("ext_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("ext_2", new TableInfo.Column("ext_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsHistory.put("ext_3", new TableInfo.Column("ext_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets, so any foreign key or index found on the table also makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsHistory = new TableInfo("news_history", _columnsNewsHistory, _foreignKeysNewsHistory, _indicesNewsHistory);
        final TableInfo _existingNewsHistory = TableInfo.read(db, "news_history");
        // On a mismatch Room refuses the database, and the message names the table and entity
        // class with both shapes printed for comparison.
        if (!_infoNewsHistory.equals(_existingNewsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "news_history(com.galterio.zhinews.module.db.entity.NewsHistoryBean).\n"
                  + " Expected:\n" + _infoNewsHistory + "\n"
                  + " Found:\n" + _existingNewsHistory);
        }
        // Same check for recent_listen; song_id is a text key at position 1 and the four integer
        // columns are not null.
        final HashMap<String, TableInfo.Column> _columnsRecentListen = new HashMap<String, TableInfo.Column>(12);
        _columnsRecentListen.put("song_id", new TableInfo.Column("song_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("song_name", new TableInfo.Column("song_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("song_logo", new TableInfo.Column("song_logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("album_id", new TableInfo.Column("album_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("album_name", new TableInfo.Column("album_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("current_position", new TableInfo.Column("current_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("ext_1", new TableInfo.Column("ext_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("ext_2", new TableInfo.Column("ext_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentListen.put("ext_3", new TableInfo.Column("ext_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentListen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentListen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentListen = new TableInfo("recent_listen", _columnsRecentListen, _foreignKeysRecentListen, _indicesRecentListen);
        final TableInfo _existingRecentListen = TableInfo.read(db, "recent_listen");
        if (!_infoRecentListen.equals(_existingRecentListen)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_listen(com.galterio.zhinews.module.db.entity.RecentListenBean).\n"
                  + " Expected:\n" + _infoRecentListen + "\n"
                  + " Found:\n" + _existingRecentListen);
        }
        // Same check for local_search, whose five columns match the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsLocalSearch = new HashMap<String, TableInfo.Column>(5);
        _columnsLocalSearch.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearch.put("search_word", new TableInfo.Column("search_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearch.put("ext_1", new TableInfo.Column("ext_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearch.put("ext_2", new TableInfo.Column("ext_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalSearch.put("ext_3", new TableInfo.Column("ext_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalSearch = new TableInfo("local_search", _columnsLocalSearch, _foreignKeysLocalSearch, _indicesLocalSearch);
        final TableInfo _existingLocalSearch = TableInfo.read(db, "local_search");
        if (!_infoLocalSearch.equals(_existingLocalSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "local_search(com.galterio.zhinews.module.db.entity.LocalSearchBean).\n"
                  + " Expected:\n" + _infoLocalSearch + "\n"
                  + " Found:\n" + _existingLocalSearch);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "765a694cd4c422aecf4334a76016dd47", "1f72485ad61872f5a9b6b4b30b7f8fa7");
    // The helper opens the database file named in config and routes create, upgrade and open
    // events through the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite helper implementation is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so the tracker watches exactly the three tables named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_history","recent_listen","local_search");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_history`");
      _db.execSQL("DELETE FROM `recent_listen`");
      _db.execSQL("DELETE FROM `local_search`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws; without setTransactionSuccessful the transaction is rolled
      // back.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log into the main file; VACUUM then reclaims the
      // freed pages, but only outside a transaction because SQLite refuses VACUUM inside one, for
      // example when the caller holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converter classes its implementation needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NewsHistoryDao.class, NewsHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentListenDao.class, RecentListenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalSearchDao.class, LocalSearchDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: upgrades rely on migrations given to the builder, not automatic ones.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NewsHistoryDao newsHistoryDao() {
    // The lock is taken only while the DAO is still missing; the second null check inside stops
    // two threads from each creating one.
    if (_newsHistoryDao != null) {
      return _newsHistoryDao;
    } else {
      synchronized(this) {
        if(_newsHistoryDao == null) {
          _newsHistoryDao = new NewsHistoryDao_Impl(this);
        }
        return _newsHistoryDao;
      }
    }
  }

  @Override
  public RecentListenDao recentListenDao() {
    // Same lazy, locked creation as newsHistoryDao, for the recent_listen DAO.
    if (_recentListenDao != null) {
      return _recentListenDao;
    } else {
      synchronized(this) {
        if(_recentListenDao == null) {
          _recentListenDao = new RecentListenDao_Impl(this);
        }
        return _recentListenDao;
      }
    }
  }

  @Override
  public LocalSearchDao localSearchDao() {
    // Same lazy, locked creation, for the local_search DAO.
    if (_localSearchDao != null) {
      return _localSearchDao;
    } else {
      synchronized(this) {
        if(_localSearchDao == null) {
          _localSearchDao = new LocalSearchDao_Impl(this);
        }
        return _localSearchDao;
      }
    }
  }
}
