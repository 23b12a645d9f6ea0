/*
 * Stores and reads rows of the `local_search` table through Room. The constructor builds three
 * statement adapters over the shared RoomDatabase; they turn a LocalSearchBean into bound
 * arguments for insert, delete by id and update by id. Each write method checks that it is not
 * inside a suspending transaction, opens a transaction, runs its adapter, marks success and ends
 * the transaction in finally, so an exception part-way through a batch rolls back every row of it.
 * The protected query methods run a SupportSQLiteQuery that the caller builds and read the cursor.
 * Rows are turned back into beans by one shared converter method.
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

import com.galterio.zhinews.module.db.entity.LocalSearchBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalSearchDao_Impl extends LocalSearchDao {
  // Shared by all three adapters and every method; the adapters compile their statements against
  // it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSearchBean> __insertionAdapterOfLocalSearchBean;

  private final EntityDeletionOrUpdateAdapter<LocalSearchBean> __deletionAdapterOfLocalSearchBean;

  private final EntityDeletionOrUpdateAdapter<LocalSearchBean> __updateAdapterOfLocalSearchBean;

  public LocalSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSearchBean = new EntityInsertionAdapter<LocalSearchBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so a new bean can leave its id at 0 and
        // let SQLite choose the key. OR ABORT makes a constraint clash, such as a duplicate key,
        // throw and undo the statement.
        return "INSERT OR ABORT INTO `local_search` (`_id`,`search_word`,`ext_1`,`ext_2`,`ext_3`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSearchBean value) {
        // The id is always bound as a long; the value 0 is turned into NULL by the SQL above, not
        // here.
        stmt.bindLong(1, value.get_id());
        // Each nullable text field is bound with bindNull when it is null and with bindString
        // otherwise; the same pattern repeats for indexes 3 to 5.
        if (value.getSearchWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchWord());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExt3());
        }
      }
    };
    this.__deletionAdapterOfLocalSearchBean = new EntityDeletionOrUpdateAdapter<LocalSearchBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the bean's other fields have no effect on which row is
        // removed.
        return "DELETE FROM `local_search` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSearchBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    this.__updateAdapterOfLocalSearchBean = new EntityDeletionOrUpdateAdapter<LocalSearchBean>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its key. A bean whose id matches no row
        // changes nothing and adds 0 to the count.
        return "UPDATE OR ABORT `local_search` SET `_id` = ?,`search_word` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSearchBean value) {
        stmt.bindLong(1, value.get_id());
        if (value.getSearchWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchWord());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExt3());
        }
        // Index 6 feeds the WHERE clause. It must be the same id as index 1, or the update would
        // move the row to a different key.
        stmt.bindLong(6, value.get_id());
      }
    };
  }

  @Override
  public Long insert(final LocalSearchBean bean) {
    // Throws if the caller is inside a coroutine-based transaction, because this blocking
    // transaction cannot join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the rowid of the inserted row. On a constraint clash the call throws
      // instead, and the finally block ends the transaction without success.
      Long _result = __insertionAdapterOfLocalSearchBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final LocalSearchBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back in the same order as the arguments; an empty varargs call returns an
      // empty array.
      long[] _result = __insertionAdapterOfLocalSearchBean.insertAndReturnIdsArray(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<? extends LocalSearchBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failure on any element inserts none of them.
      long[] _result = __insertionAdapterOfLocalSearchBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final LocalSearchBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the DELETE touched: 1 if the id exists, 0 otherwise.
      _total += __deletionAdapterOfLocalSearchBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final LocalSearchBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the row counts. For example, three beans of which two ids exist
      // give 2.
      _total += __deletionAdapterOfLocalSearchBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final List<? extends LocalSearchBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count covers the whole list, inside one transaction.
      _total += __deletionAdapterOfLocalSearchBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final LocalSearchBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is 1 when the id exists and 0 when it does not; an update that fails part-way
      // is undone by the finally block.
      _total += __updateAdapterOfLocalSearchBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final LocalSearchBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // As with delete, the total is the sum of the per-bean counts.
      _total += __updateAdapterOfLocalSearchBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final List<? extends LocalSearchBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfLocalSearchBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected String delete(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first; null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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
      // The cursor is closed in finally even when reading throws.
      _cursor.close();
    }
  }

  @Override
  protected LocalSearchBean query(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final LocalSearchBean _result;
      if(_cursor.moveToFirst()) {
        // Only the first row is mapped; any further rows are ignored. No rows gives null.
        _result = __entityCursorConverter_comSzmgZhinewsModuleDbEntityLocalSearchBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<LocalSearchBean> queryList(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      // The list is sized to the row count up front; an empty result gives an empty list, never
      // null.
      final List<LocalSearchBean> _result = new ArrayList<LocalSearchBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalSearchBean _item;
        _item = __entityCursorConverter_comSzmgZhinewsModuleDbEntityLocalSearchBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Integer count(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Column 0 is read as an int. An empty result gives null rather than 0, so callers must
          // handle null before unboxing.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // The entity uses no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns are looked up by name, so a query can return them in any order or leave some out.
  private LocalSearchBean __entityCursorConverter_comSzmgZhinewsModuleDbEntityLocalSearchBean(
      Cursor cursor) {
    final LocalSearchBean entity;
    // getColumnIndex gives -1 for a column missing from the projection. A missing id becomes 0 and
    // a missing text column becomes null; for example, SELECT search_word FROM local_search yields
    // beans whose id is 0.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "_id");
    final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndex(cursor, "search_word");
    final int _cursorIndexOfExt1 = CursorUtil.getColumnIndex(cursor, "ext_1");
    final int _cursorIndexOfExt2 = CursorUtil.getColumnIndex(cursor, "ext_2");
    final int _cursorIndexOfExt3 = CursorUtil.getColumnIndex(cursor, "ext_3");
    final long _tmp_id;
    if (_cursorIndexOfId == -1) {
      _tmp_id = 0;
    } else {
      _tmp_id = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpSearchWord;
    if (_cursorIndexOfSearchWord == -1 || cursor.isNull(_cursorIndexOfSearchWord)) {
      _tmpSearchWord = null;
    } else {
      _tmpSearchWord = cursor.getString(_cursorIndexOfSearchWord);
    }
    final String _tmpExt1;
    if (_cursorIndexOfExt1 == -1 || cursor.isNull(_cursorIndexOfExt1)) {
      _tmpExt1 = null;
    } else {
      _tmpExt1 = cursor.getString(_cursorIndexOfExt1);
    }
    final String _tmpExt2;
    if (_cursorIndexOfExt2 == -1 || cursor.isNull(_cursorIndexOfExt2)) {
      _tmpExt2 = null;
    } else {
      _tmpExt2 = cursor.getString(_cursorIndexOfExt2);
    }
    final String _tmpExt3;
    if (_cursorIndexOfExt3 == -1 || cursor.isNull(_cursorIndexOfExt3)) {
      _tmpExt3 = null;
    } else {
      _tmpExt3 = cursor.getString(_cursorIndexOfExt3);
    }
    // The arguments follow the constructor order: id, search word, then the three ext fields.
    entity = new LocalSearchBean(_tmp_id,_tmpSearchWord,_tmpExt1,_tmpExt2,_tmpExt3);
    return entity;
  }
}
