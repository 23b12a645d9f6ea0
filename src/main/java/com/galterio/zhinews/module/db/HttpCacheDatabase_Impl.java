/*
 * Builds the SQLite open helper for HttpCacheDatabase around a Room delegate at schema version 1
 * that creates, drops and validates the single http_cache table. onOpen keeps the opened database
 * and starts an invalidation tracker on http_cache, clearAllTables empties the table and compacts
 * the file, and httpCacheDao creates its DAO once, on first use.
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

import com.galterio.zhinews.module.db.dao.HttpCacheDao;
import com.galterio.zhinews.module.db.dao.HttpCacheDao_Impl;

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
 * Room implementation of HttpCacheDatabase: creates the `http_cache` table, checks it after a
 * migration and hands out one instance of its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HttpCacheDatabase_Impl extends HttpCacheDatabase {
  // Volatile so that the unlocked read in httpCacheDao sees a DAO fully built by another thread.
  private volatile HttpCacheDao _httpCacheDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is the version RoomOpenHelper checks against the file to decide whether to create
    // or migrate it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // cache_id is the text primary key, so one row exists per cache id; every other column is
        // nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `http_cache` (`cache_id` TEXT NOT NULL, `url` TEXT, `method` TEXT, `_data` TEXT, `version_name` TEXT, `ext_1` TEXT, `ext_2` TEXT, `ext_3` TEXT, PRIMARY KEY(`cache_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper, which checks it on later
        // opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a48fce30d404e542ee7d51881881b125')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room rebuilds the schema destructively; callbacks are told after the table is
        // dropped.
        db.execSQL("DROP TABLE IF EXISTS `http_cache`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker started before any callback sees it.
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
        // Clears Room's FTS sync triggers ahead of migrations.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected shape of http_cache: cache_id is ("TEXT", true, 1, null), not null and the only
        // key column, and the other seven are nullable text with no key position.
        final HashMap<String, TableInfo.Column> _columnsHttpCache = new HashMap<String, TableInfo.Column>(8);
        _columnsHttpCache.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("_data", new TableInfo.Column("_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("version_name", new TableInfo.Column("version_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("ext_1", new TableInfo.Column("ext_1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("ext_2", new TableInfo.Column("ext_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpCache.put("ext_3", new TableInfo.Column("ext_3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpCache = new TableInfo("http_cache", _columnsHttpCache, _foreignKeysHttpCache, _indicesHttpCache);
        final TableInfo _existingHttpCache = TableInfo.read(db, "http_cache");
        // Any difference in columns, keys or indices fails validation, and the message shows the
        // expected and found shapes.
        if (!_infoHttpCache.equals(_existingHttpCache)) {
          return new RoomOpenHelper.ValidationResult(false, "http_cache(com.galterio.zhinews.module.db.entity.HttpCacheBean).\n"
                  + " Expected:\n" + _infoHttpCache + "\n"
                  + " Found:\n" + _existingHttpCache);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a48fce30d404e542ee7d51881881b125", "86630424c3cb6833058b560304851b7b");
    // Names the database file from config and routes open events through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches only http_cache, with no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "http_cache");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction that commits only when setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `http_cache`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; afterwards the log is checkpointed and VACUUM runs only if no
      // outer transaction is still open, since SQLite refuses it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO implementation needs.
    _typeConvertersMap.put(HttpCacheDao.class, HttpCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty: no automatic migrations exist for this schema.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HttpCacheDao httpCacheDao() {
    // Returns the existing DAO without locking; otherwise creates it under the lock, rechecking
    // first so it is built only once.
    if (_httpCacheDao != null) {
      return _httpCacheDao;
    } else {
      synchronized(this) {
        if(_httpCacheDao == null) {
          _httpCacheDao = new HttpCacheDao_Impl(this);
        }
        return _httpCacheDao;
      }
    }
  }
}
