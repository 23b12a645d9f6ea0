/*
 * Stores and reads listening-progress rows in the Room table recent_listen, keyed by song_id. The
 * constructor builds three entity adapters (insert, delete by key, full-row update) and one shared
 * partial-update statement once, and all of them are bound to the same RoomDatabase. Each write
 * method calls an adapter inside a transaction: it begins, marks success only after the adapter
 * returns, and ends in a finally block, so a thrown error rolls the work back. Reads take
 * caller-built SupportSQLiteQuery objects, run them through DBUtil.query, and turn rows into beans
 * with one private converter that finds columns by name. insertOrUpdate runs the inherited logic
 * in one outer transaction, and queryLiveDataList re-runs its query whenever recent_listen is
 * invalidated.
 */
package com.galterio.zhinews.module.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galterio.zhinews.module.db.entity.RecentListenBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RecentListenDao_Impl extends RecentListenDao {
  /**
   * Shared by every method: writes open transactions on it, reads query it, and the LiveData path
   * registers with its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns in the order of the INSERT placeholders; insert, insert(varargs) and
   * insert(List) all reuse it.
   */
  private final EntityInsertionAdapter<RecentListenBean> __insertionAdapterOfRecentListenBean;

  /**
   * Room builds deletion adapters from the primary key, so song_id is the key that delete and
   * update match on.
   */
  private final EntityDeletionOrUpdateAdapter<RecentListenBean> __deletionAdapterOfRecentListenBean;

  private final EntityDeletionOrUpdateAdapter<RecentListenBean> __updateAdapterOfRecentListenBean;

  /**
   * Reused compiled statement for the eight-argument update; each caller must acquire it and
   * release it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public RecentListenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentListenBean = new EntityInsertionAdapter<RecentListenBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row whose song_id already exists makes the insert throw rather than
        // replace the row; the twelve placeholders map one-to-one to bind indexes 1–12 below.
        return "INSERT OR ABORT INTO `recent_listen` (`song_id`,`song_name`,`song_logo`,`album_id`,`album_name`,`current_position`,`duration`,`update_time`,`create_time`,`ext_1`,`ext_2`,`ext_3`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentListenBean value) {
        // Each nullable String is bound as SQL NULL when absent, because bindString is only ever
        // given a non-null value.
        if (value.getSongId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongId());
        }
        if (value.getSongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongName());
        }
        if (value.getSongLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongLogo());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbumId());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumName());
        }
        // The four long fields are primitives, so they are bound directly with no null branch;
        // index 6 to 9 must stay in step with the column list.
        stmt.bindLong(6, value.getCurrentPosition());
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getCreateTime());
        if (value.getExt1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExt3());
        }
      }
    };
    this.__deletionAdapterOfRecentListenBean = new EntityDeletionOrUpdateAdapter<RecentListenBean>(__db) {
      @Override
      public String createQuery() {
        // Only the bean's song_id is bound, so the other fields of the passed bean play no part in
        // which row is removed.
        return "DELETE FROM `recent_listen` WHERE `song_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentListenBean value) {
        if (value.getSongId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongId());
        }
      }
    };
    this.__updateAdapterOfRecentListenBean = new EntityDeletionOrUpdateAdapter<RecentListenBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, song_id included, on the row matched by song_id; thirteen
        // placeholders in total.
        return "UPDATE OR ABORT `recent_listen` SET `song_id` = ?,`song_name` = ?,`song_logo` = ?,`album_id` = ?,`album_name` = ?,`current_position` = ?,`duration` = ?,`update_time` = ?,`create_time` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ? WHERE `song_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentListenBean value) {
        if (value.getSongId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongId());
        }
        if (value.getSongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongName());
        }
        if (value.getSongLogo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongLogo());
        }
        if (value.getAlbumId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbumId());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbumName());
        }
        stmt.bindLong(6, value.getCurrentPosition());
        stmt.bindLong(7, value.getDuration());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getCreateTime());
        if (value.getExt1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExt3());
        }
        // Index 13 fills the WHERE clause with the same song_id bound at index 1, so the row is
        // located by the id it already has and the key never changes.
        if (value.getSongId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSongId());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Partial update: create_time and ext_1..ext_3 are not in the SET list and keep their
        // stored values; song_id is the last placeholder (8), not the first.
        final String _query = "UPDATE recent_listen  SET  song_name=?, song_logo=?, album_id=?, album_name=?, current_position=?, duration=?, update_time=?  where song_id=?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports; if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction in finally rolls back.
   */
  @Override
  public Long insert(final RecentListenBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfRecentListenBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All beans go in one transaction, so an abort on the third of five beans rolls back the first
   * two as well; the result array holds row ids in input order.
   */
  @Override
  public long[] insert(final RecentListenBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfRecentListenBean.insertAndReturnIdsArray(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs form, driven by a List; an empty list yields an empty array.
   */
  @Override
  public long[] insert(final List<? extends RecentListenBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfRecentListenBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 1 when a row with the bean's song_id exists, 0 when none
   * does.
   */
  @Override
  public Integer delete(final RecentListenBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _tmpResult =  __deletionAdapterOfRecentListenBean.handle(bean);
      __db.setTransactionSuccessful();
      return _tmpResult;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up per-bean counts, e.g. three beans of which two are stored returns 2.
   */
  @Override
  public Integer delete(final RecentListenBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfRecentListenBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final List<? extends RecentListenBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfRecentListenBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the affected-row count; a bean whose song_id is not stored gives 0 and nothing is
   * inserted.
   */
  @Override
  public Integer update(final RecentListenBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _tmpResult =  __updateAdapterOfRecentListenBean.handle(bean);
      __db.setTransactionSuccessful();
      return _tmpResult;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final RecentListenBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfRecentListenBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final List<? extends RecentListenBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfRecentListenBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited insertOrUpdate in one transaction, so the nested begin/end pairs of any
   * write methods it calls join this one and commit only when it ends successfully.
   */
  @Override
  public void insertOrUpdate(final RecentListenBean bean) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void update(final String songId, final String songName, final String songLogo,
      final String albumId, final String albumName, final long currentPosition, final long duration,
      final long updateTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement, which must go back through release in the finally
    // block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Arguments are bound in SQL placeholder order, not Java parameter order: songName is 1, and
    // songId, the first parameter, is bound last at 8.
    int _argIndex = 1;
    if (songName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songName);
    }
    _argIndex = 2;
    if (songLogo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songLogo);
    }
    _argIndex = 3;
    if (albumId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, albumId);
    }
    _argIndex = 4;
    if (albumName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, albumName);
    }
    _argIndex = 5;
    // The three long parameters take indexes 5 to 7, matching current_position, duration and
    // update_time in the SET list.
    _stmt.bindLong(_argIndex, currentPosition);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, duration);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 8;
    if (songId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, songId);
    }
    // The transaction starts only after binding; release comes after endTransaction in finally, so
    // the statement goes back even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Runs the given query and returns column 0 of its first row as a String; returns null when
   * there is no row or that value is NULL.
   */
  @Override
  protected String delete(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final String _result;
      // moveToFirst is false on an empty result, which is the only case where no column is read.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Maps only the first row; further rows are ignored, and an empty result gives null rather than
   * an exception.
   */
  @Override
  protected RecentListenBean query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final RecentListenBean _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSzmgZhinewsModuleDbEntityRecentListenBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<RecentListenBean> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list up front; moveToNext starts before the first row, so each row is
      // visited exactly once.
      final List<RecentListenBean> _result = new ArrayList<RecentListenBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentListenBean _item;
        _item = __entityCursorConverter_comSzmgZhinewsModuleDbEntityRecentListenBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads column 0 of the first row as an Integer, e.g. a SELECT COUNT(*) yielding 7 returns 7; no
   * row or a NULL gives null.
   */
  @Override
  protected Integer count(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Each time the LiveData is active and recent_listen changes, Room calls the Callable again and
   * posts a fresh list.
   */
  @Override
  protected LiveData<List<RecentListenBean>> queryLiveDataList(
      final SupportSQLiteQuery internalQuery) {
    // Only recent_listen is watched, so a query that also reads other tables will not refresh when
    // those tables change; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recent_listen"}, false, new Callable<List<RecentListenBean>>() {
      @Override
      public List<RecentListenBean> call() throws Exception {
        // The cursor is opened and closed within each call, so no cursor outlives a single
        // recomputation.
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<RecentListenBean> _result = new ArrayList<RecentListenBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentListenBean _item;
            _item = __entityCursorConverter_comSzmgZhinewsModuleDbEntityRecentListenBean(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Every field maps to a String or long column, so no TypeConverter classes are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Finds columns by name rather than position, so a query may select any subset: for SELECT
   * song_id, duration the bean gets those two values, null for the other Strings and 0 for the
   * other longs.
   */
  private RecentListenBean __entityCursorConverter_comSzmgZhinewsModuleDbEntityRecentListenBean(
      final Cursor cursor) {
    final String _tmpSongId;
    final int _cursorIndexOfSongId = CursorUtil.getColumnIndex(cursor, "song_id");
    // getColumnIndex returns -1 when the column is not in the projection, and the field then falls
    // back to null.
    if (_cursorIndexOfSongId == -1) {
      _tmpSongId = null;
    } else {
      // A present but NULL column also becomes null, so callers cannot tell a missing column from
      // a stored NULL.
      if (cursor.isNull(_cursorIndexOfSongId)) {
        _tmpSongId = null;
      } else {
        _tmpSongId = cursor.getString(_cursorIndexOfSongId);
      }
    }
    final String _tmpSongName;
    final int _cursorIndexOfSongName = CursorUtil.getColumnIndex(cursor, "song_name");
    if (_cursorIndexOfSongName == -1) {
      _tmpSongName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSongName)) {
        _tmpSongName = null;
      } else {
        _tmpSongName = cursor.getString(_cursorIndexOfSongName);
      }
    }
    final String _tmpSongLogo;
    final int _cursorIndexOfSongLogo = CursorUtil.getColumnIndex(cursor, "song_logo");
    if (_cursorIndexOfSongLogo == -1) {
      _tmpSongLogo = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSongLogo)) {
        _tmpSongLogo = null;
      } else {
        _tmpSongLogo = cursor.getString(_cursorIndexOfSongLogo);
      }
    }
    final String _tmpAlbumId;
    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndex(cursor, "album_id");
    if (_cursorIndexOfAlbumId == -1) {
      _tmpAlbumId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAlbumId)) {
        _tmpAlbumId = null;
      } else {
        _tmpAlbumId = cursor.getString(_cursorIndexOfAlbumId);
      }
    }
    final String _tmpAlbumName;
    final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndex(cursor, "album_name");
    if (_cursorIndexOfAlbumName == -1) {
      _tmpAlbumName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAlbumName)) {
        _tmpAlbumName = null;
      } else {
        _tmpAlbumName = cursor.getString(_cursorIndexOfAlbumName);
      }
    }
    final long _tmpCurrentPosition;
    final int _cursorIndexOfCurrentPosition = CursorUtil.getColumnIndex(cursor, "current_position");
    // A missing long column falls back to 0L; unlike the String fields, getLong is called without
    // an isNull check, so a stored NULL is read as 0 too.
    if (_cursorIndexOfCurrentPosition == -1) {
      _tmpCurrentPosition = 0L;
    } else {
      _tmpCurrentPosition = cursor.getLong(_cursorIndexOfCurrentPosition);
    }
    final long _tmpDuration;
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
    if (_cursorIndexOfDuration == -1) {
      _tmpDuration = 0L;
    } else {
      _tmpDuration = cursor.getLong(_cursorIndexOfDuration);
    }
    final long _tmpUpdateTime;
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndex(cursor, "update_time");
    if (_cursorIndexOfUpdateTime == -1) {
      _tmpUpdateTime = 0L;
    } else {
      _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
    }
    final long _tmpCreateTime;
    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(cursor, "create_time");
    if (_cursorIndexOfCreateTime == -1) {
      _tmpCreateTime = 0L;
    } else {
      _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
    }
    final String _tmpExt1;
    final int _cursorIndexOfExt1 = CursorUtil.getColumnIndex(cursor, "ext_1");
    if (_cursorIndexOfExt1 == -1) {
      _tmpExt1 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExt1)) {
        _tmpExt1 = null;
      } else {
        _tmpExt1 = cursor.getString(_cursorIndexOfExt1);
      }
    }
    final String _tmpExt2;
    final int _cursorIndexOfExt2 = CursorUtil.getColumnIndex(cursor, "ext_2");
    if (_cursorIndexOfExt2 == -1) {
      _tmpExt2 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExt2)) {
        _tmpExt2 = null;
      } else {
        _tmpExt2 = cursor.getString(_cursorIndexOfExt2);
      }
    }
    final String _tmpExt3;
    final int _cursorIndexOfExt3 = CursorUtil.getColumnIndex(cursor, "ext_3");
    if (_cursorIndexOfExt3 == -1) {
      _tmpExt3 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExt3)) {
        _tmpExt3 = null;
      } else {
        _tmpExt3 = cursor.getString(_cursorIndexOfExt3);
      }
    }
    // Argument order must match the RecentListenBean constructor: five Strings, four longs, then
    // ext_1 to ext_3.
    return new RecentListenBean(_tmpSongId,_tmpSongName,_tmpSongLogo,_tmpAlbumId,_tmpAlbumName,_tmpCurrentPosition,_tmpDuration,_tmpUpdateTime,_tmpCreateTime,_tmpExt1,_tmpExt2,_tmpExt3);
  }
}
