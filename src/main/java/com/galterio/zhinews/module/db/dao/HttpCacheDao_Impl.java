/*
 * Implements the HttpCacheDao operations for the http_cache table on a RoomDatabase, mapping the
 * eight string fields of HttpCacheBean to eight columns. The constructor builds four statement
 * adapters, and each write method wraps one adapter call in a transaction that is rolled back if
 * the call throws. The query methods run a caller-supplied SupportSQLiteQuery and read the cursor
 * in one of four ways: the first column as a string, the first column as an integer, the first row
 * as a bean, or every row as a bean. The last two share one cursor-to-bean converter. Every method
 * starts with Room's assertNotSuspendingTransaction check before touching the database.
 */
package com.galterio.zhinews.module.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galterio.zhinews.module.db.entity.HttpCacheBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpCacheDao_Impl extends HttpCacheDao {
  /**
   * Shared by all four adapters and every query, so the transactions opened here cover the adapter
   * statements.
   */
  private final RoomDatabase __db;

  /**
   * Abort-on-conflict insert, used by the varargs and list insert overloads.
   */
  private final EntityInsertionAdapter<HttpCacheBean> __insertAbortAdapterOfHttpCacheBean;

  /**
   * Replace-on-conflict insert, used only by the single-bean insert.
   */
  private final EntityInsertionAdapter<HttpCacheBean> __insertReplaceAdapterOfHttpCacheBean;

  /**
   * Deletes rows matched by cache_id alone; no other field affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<HttpCacheBean> __deletionAdapterOfHttpCacheBean;

  /**
   * Abort-on-conflict update that finds its row by cache_id.
   */
  private final EntityDeletionOrUpdateAdapter<HttpCacheBean> __updateAdapterOfHttpCacheBean;

  public HttpCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAbortAdapterOfHttpCacheBean = new EntityInsertionAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `http_cache` (`cache_id`,`url`,`method`,`_data`,`version_name`,`ext_1`,`ext_2`,`ext_3`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        // Placeholders 1 to 8 follow the column order in the INSERT above. A null getter is bound
        // with bindNull, so a missing field is stored as SQL NULL.
        if (value.getCacheId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersionName());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt3());
        }
      }
    };
    this.__insertReplaceAdapterOfHttpCacheBean = new EntityInsertionAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `http_cache` (`cache_id`,`url`,`method`,`_data`,`version_name`,`ext_1`,`ext_2`,`ext_3`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        // Binds exactly as the abort adapter does; if a column is added, both bind methods and
        // both column lists must change together.
        if (value.getCacheId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersionName());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt3());
        }
      }
    };
    this.__deletionAdapterOfHttpCacheBean = new EntityDeletionOrUpdateAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `http_cache` WHERE `cache_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        // If cacheId is null, the WHERE compares cache_id with NULL. In SQL that is never true, so
        // the delete affects 0 rows.
        if (value.getCacheId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheId());
        }
      }
    };
    this.__updateAdapterOfHttpCacheBean = new EntityDeletionOrUpdateAdapter<HttpCacheBean>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: 1 to 8 carry the new values, and 9 is the key in the WHERE clause.
        return "UPDATE OR ABORT `http_cache` SET `cache_id` = ?,`url` = ?,`method` = ?,`_data` = ?,`version_name` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ? WHERE `cache_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HttpCacheBean value) {
        if (value.getCacheId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCacheId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod());
        }
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        if (value.getVersionName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersionName());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExt3());
        }
        // The WHERE key is the same cacheId bound at position 1. An update can therefore rewrite
        // the other seven columns but cannot move a row to a new cache_id. A null cacheId matches
        // no row, so the result is 0.
        if (value.getCacheId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCacheId());
        }
      }
    };
  }

  @Override
  public long[] insert(final HttpCacheBean... bean) {
    // Room's guard, run before this blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, for example on an ABORT conflict, setTransactionSuccessful is skipped.
    // The finally block then rolls back the whole batch: inserting three beans where the second
    // conflicts keeps none of them.
    try {
      // Returns one row id per bean, in input order.
      long[] _result = __insertAbortAdapterOfHttpCacheBean.insertAndReturnIdsArray(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends HttpCacheBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing behaviour as the varargs overload, applied to a list.
      long[] _result = __insertAbortAdapterOfHttpCacheBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final HttpCacheBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a conflict, the existing row is replaced and the id of the newly written row is
      // returned. The primitive long is boxed to Long on return.
      long _result = __insertReplaceAdapterOfHttpCacheBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final HttpCacheBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the rows affected: 1 when a row has the bean's cache_id, otherwise 0.
      int _result = __deletionAdapterOfHttpCacheBean.handle(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final HttpCacheBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-bean counts. Deleting three beans of which two exist returns
      // 2.
      int _result = __deletionAdapterOfHttpCacheBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final List<? extends HttpCacheBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same summed count as the varargs overload, inside one transaction.
      int _result = __deletionAdapterOfHttpCacheBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final HttpCacheBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed. An ABORT conflict throws, which skips setTransactionSuccessful
      // and rolls back.
      int _result = __updateAdapterOfHttpCacheBean.handle(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final HttpCacheBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The counts are summed across beans. One failing bean rolls back the updates already made
      // in this call.
      int _result = __updateAdapterOfHttpCacheBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final List<? extends HttpCacheBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the batch update, with the same summed result and rollback.
      int _result = __updateAdapterOfHttpCacheBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected String delete(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final String _result;
      // Only the first column of the first row is read. An empty result and a NULL value both
      // yield null, so a caller cannot tell them apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even if reading throws.
      _cursor.close();
    }
  }

  @Override
  protected HttpCacheBean query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final HttpCacheBean _result;
      // Only the first row is mapped; any further rows are ignored, and no row gives null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSzmgZhinewsModuleDbEntityHttpCacheBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<HttpCacheBean> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized to the row count, so adding the rows never grows it.
      final List<HttpCacheBean> _result = new ArrayList<HttpCacheBean>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits every row. An empty result
      // gives an empty list, not null.
      while(_cursor.moveToNext()) {
        final HttpCacheBean _item;
        _item = __entityCursorConverter_comSzmgZhinewsModuleDbEntityHttpCacheBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Integer count(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      // As in the string variant, no row and a NULL first column both give null. Otherwise
      // getInt's value is boxed to Integer.
      if (_cursor.moveToFirst()) {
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
   * No type converters are listed, because every column is read and bound directly as a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Columns are looked up by name rather than position, so a query may select them in any order.
   * queryList repeats the lookups for each row.
   */
  private HttpCacheBean __entityCursorConverter_comSzmgZhinewsModuleDbEntityHttpCacheBean(
      final Cursor cursor) {
    final HttpCacheBean entity;
    final int _cursorIndexOfCacheId = CursorUtil.getColumnIndex(cursor, "cache_id");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    final int _cursorIndexOfMethod = CursorUtil.getColumnIndex(cursor, "method");
    final int _cursorIndexOfData = CursorUtil.getColumnIndex(cursor, "_data");
    final int _cursorIndexOfVersionName = CursorUtil.getColumnIndex(cursor, "version_name");
    final int _cursorIndexOfExt1 = CursorUtil.getColumnIndex(cursor, "ext_1");
    final int _cursorIndexOfExt2 = CursorUtil.getColumnIndex(cursor, "ext_2");
    final int _cursorIndexOfExt3 = CursorUtil.getColumnIndex(cursor, "ext_3");
    final String _tmpCacheId;
    // An index of -1 means the query did not select that column, and the field is left null. For
    // example, "SELECT url FROM http_cache" yields beans where only url is set.
    if (_cursorIndexOfCacheId == -1) {
        _tmpCacheId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCacheId)) {
        _tmpCacheId = null;
      } else {
        _tmpCacheId = cursor.getString(_cursorIndexOfCacheId);
      }
    }
    // Each remaining column follows the same pattern: absent column or SQL NULL gives null,
    // otherwise its string.
    final String _tmpUrl;
    if (_cursorIndexOfUrl == -1) {
        _tmpUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmpUrl = null;
      } else {
        _tmpUrl = cursor.getString(_cursorIndexOfUrl);
      }
    }
    final String _tmpMethod;
    if (_cursorIndexOfMethod == -1) {
        _tmpMethod = null;
    } else {
      if (cursor.isNull(_cursorIndexOfMethod)) {
        _tmpMethod = null;
      } else {
        _tmpMethod = cursor.getString(_cursorIndexOfMethod);
      }
    }
    final String _tmpData;
    if (_cursorIndexOfData == -1) {
        _tmpData = null;
    } else {
      if (cursor.isNull(_cursorIndexOfData)) {
        _tmpData = null;
      } else {
        _tmpData = cursor.getString(_cursorIndexOfData);
      }
    }
    final String _tmpVersionName;
    if (_cursorIndexOfVersionName == -1) {
        _tmpVersionName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfVersionName)) {
        _tmpVersionName = null;
      } else {
        _tmpVersionName = cursor.getString(_cursorIndexOfVersionName);
      }
    }
    final String _tmpExt1;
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
    if (_cursorIndexOfExt3 == -1) {
        _tmpExt3 = null;
    } else {
      if (cursor.isNull(_cursorIndexOfExt3)) {
        _tmpExt3 = null;
      } else {
        _tmpExt3 = cursor.getString(_cursorIndexOfExt3);
      }
    }
    // The arguments must follow the order of HttpCacheBean's eight-argument constructor. Swapping
    // two of them would silently store one column's value in another field.
    entity = new HttpCacheBean(_tmpCacheId,_tmpUrl,_tmpMethod,_tmpData,_tmpVersionName,_tmpExt1,_tmpExt2,_tmpExt3);
    return entity;
  }
}
