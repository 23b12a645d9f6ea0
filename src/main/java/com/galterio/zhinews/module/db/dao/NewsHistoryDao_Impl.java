/*
 * Maps NewsHistoryBean objects to rows of the news_history table and back. The constructor builds
 * three statement adapters over one shared RoomDatabase: one inserts, one deletes by _id and one
 * rewrites every column by _id. The public insert, delete and update overloads each wrap one
 * adapter call in its own transaction, so a batch either commits whole or not at all. The
 * protected query methods take a caller-built SupportSQLiteQuery, run it outside any transaction
 * and read the first row, or every row, through a shared cursor-to-bean converter.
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

import com.galterio.zhinews.module.db.entity.NewsHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NewsHistoryDao_Impl extends NewsHistoryDao {
  /**
   * Shared by all three adapters and every query method; each statement and transaction in this
   * class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement; insertAndReturnId and insertAndReturnIdsArray reuse it across
   * calls and rebind it for each bean.
   */
  private final EntityInsertionAdapter<NewsHistoryBean> __insertionAdapterOfNewsHistoryBean;

  /**
   * Binds only the bean's _id, so a delete removes whichever row has that key, whatever the bean's
   * other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<NewsHistoryBean> __deletionAdapterOfNewsHistoryBean;

  /**
   * Overwrites all 28 columns of the row whose _id matches the bean, so a null field in the bean
   * clears that column.
   */
  private final EntityDeletionOrUpdateAdapter<NewsHistoryBean> __updateAdapterOfNewsHistoryBean;

  /**
   * Each adapter pairs a SQL string with a bind method, and the placeholder positions in the two
   * must match one-to-one. Adding, removing or reordering a column means changing the insert
   * string, the update string, both bind methods and the cursor converter together.
   */
  public NewsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsHistoryBean = new EntityInsertionAdapter<NewsHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL, so the database assigns the key. For example,
        // a new bean with _id 0 receives a fresh id, while a bean with _id 7 is written as 7. OR
        // ABORT means a constraint clash aborts the statement and raises an exception rather than
        // replacing the row.
        return "INSERT OR ABORT INTO `news_history` (`_id`,`news_id`,`title`,`logo`,`url`,`publish_date`,`summary`,`duration`,`live_activity_flag`,`end_time`,`start_time`,`catalog_id`,`catalog_name`,`two_video_title`,`two_video_flag`,`two_video_path`,`two_video_path1`,`two_video_path2`,`two_video_duration1`,`two_video_duration2`,`ad_flag`,`type`,`menu_id`,`second_type`,`user_where`,`ext_1`,`ext_2`,`ext_3`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsHistoryBean value) {
        // Positions 1 to 28 follow the column order in the INSERT string. Each nullable String
        // field binds NULL when absent, because bindString does not accept null.
        stmt.bindLong(1, value.get_id());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublishDate());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDuration());
        }
        if (value.getLiveActivityFlag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLiveActivityFlag());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartTime());
        }
        if (value.getCatalogId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCatalogId());
        }
        if (value.getCatalogname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCatalogname());
        }
        if (value.getTwoVideoTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTwoVideoTitle());
        }
        if (value.getTwoVideoFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTwoVideoFlag());
        }
        if (value.getTwoVideoPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTwoVideoPath());
        }
        if (value.getTwoVideoPath1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTwoVideoPath1());
        }
        if (value.getTwoVideoPath2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwoVideoPath2());
        }
        if (value.getTwoVideoDuration1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTwoVideoDuration1());
        }
        if (value.getTwoVideoDuration2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTwoVideoDuration2());
        }
        if (value.getAdFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdFlag());
        }
        // type, secondtype and userWhere are bound with bindLong and no null check, so they are
        // always stored as numbers. Positions 22, 24 and 25 must stay in step with their columns.
        stmt.bindLong(22, value.getType());
        if (value.getMenuId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMenuId());
        }
        stmt.bindLong(24, value.getSecondtype());
        stmt.bindLong(25, value.getUserWhere());
        if (value.getExt1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getExt3());
        }
      }
    };
    // A delete matches on the key alone. A bean whose _id is absent from the table deletes nothing
    // and adds 0 to the count.
    this.__deletionAdapterOfNewsHistoryBean = new EntityDeletionOrUpdateAdapter<NewsHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `news_history` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsHistoryBean value) {
        stmt.bindLong(1, value.get_id());
      }
    };
    // The SET list rewrites _id too, with the same value that the WHERE clause uses, so an update
    // never moves a row to a new key.
    this.__updateAdapterOfNewsHistoryBean = new EntityDeletionOrUpdateAdapter<NewsHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `news_history` SET `_id` = ?,`news_id` = ?,`title` = ?,`logo` = ?,`url` = ?,`publish_date` = ?,`summary` = ?,`duration` = ?,`live_activity_flag` = ?,`end_time` = ?,`start_time` = ?,`catalog_id` = ?,`catalog_name` = ?,`two_video_title` = ?,`two_video_flag` = ?,`two_video_path` = ?,`two_video_path1` = ?,`two_video_path2` = ?,`two_video_duration1` = ?,`two_video_duration2` = ?,`ad_flag` = ?,`type` = ?,`menu_id` = ?,`second_type` = ?,`user_where` = ?,`ext_1` = ?,`ext_2` = ?,`ext_3` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsHistoryBean value) {
        // Positions 1 to 28 bind the SET values in the same order as the insert adapter; position
        // 29 is bound separately for the WHERE clause.
        stmt.bindLong(1, value.get_id());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getPublishDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPublishDate());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSummary());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDuration());
        }
        if (value.getLiveActivityFlag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLiveActivityFlag());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartTime());
        }
        if (value.getCatalogId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCatalogId());
        }
        if (value.getCatalogname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCatalogname());
        }
        if (value.getTwoVideoTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTwoVideoTitle());
        }
        if (value.getTwoVideoFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTwoVideoFlag());
        }
        if (value.getTwoVideoPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTwoVideoPath());
        }
        if (value.getTwoVideoPath1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTwoVideoPath1());
        }
        if (value.getTwoVideoPath2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwoVideoPath2());
        }
        if (value.getTwoVideoDuration1() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTwoVideoDuration1());
        }
        if (value.getTwoVideoDuration2() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTwoVideoDuration2());
        }
        if (value.getAdFlag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdFlag());
        }
        stmt.bindLong(22, value.getType());
        if (value.getMenuId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMenuId());
        }
        stmt.bindLong(24, value.getSecondtype());
        stmt.bindLong(25, value.getUserWhere());
        if (value.getExt1() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getExt3());
        }
        // The 29th placeholder is the WHERE `_id` = ?, so the row is found by the bean's current
        // _id.
        stmt.bindLong(29, value.get_id());
      }
    };
  }

  /**
   * Returns the new row id. assertNotSuspendingTransaction stops a blocking call from running
   * inside a coroutine transaction on this database.
   */
  @Override
  public Long insert(final NewsHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The setTransactionSuccessful call below is skipped if this throws, so endTransaction rolls
      // back and no partial row remains.
      final Long _result = __insertionAdapterOfNewsHistoryBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally always closes the transaction. Without setTransactionSuccessful
      // it rolls back, which is how a failed call leaves the table unchanged.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all the beans in one transaction. If the third of five fails, the exception rolls back
   * the first two as well, and no ids are returned.
   */
  @Override
  public long[] insert(final NewsHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids are in the same order as the arguments; ids[i] belongs to bean[i].
      final long[] _result = __insertionAdapterOfNewsHistoryBean.insertAndReturnIdsArray(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Works the same as the varargs form, for a List; an empty list commits an empty transaction and
   * returns an empty array.
   */
  @Override
  public long[] insert(final List<? extends NewsHistoryBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfNewsHistoryBean.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed: 1 when a row had the bean's _id, 0 when none did.
   */
  @Override
  public Integer delete(final NewsHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE statement once and returns the affected-row count, which is boxed
      // into the Integer result.
      final int _total = __deletionAdapterOfNewsHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the statement once per bean and adds up the counts, all inside one
   * transaction. For example, deleting three beans of which one is already gone returns 2.
   */
  @Override
  public Integer delete(final NewsHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception on any bean skips setTransactionSuccessful, so the earlier deletes in the
      // same call are rolled back too.
      final int _total = __deletionAdapterOfNewsHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final List<? extends NewsHistoryBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfNewsHistoryBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 if a row with the bean's _id was rewritten and 0 if no such row exists. A missing
   * row is not inserted.
   */
  @Override
  public Integer update(final NewsHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An OR ABORT constraint failure throws here, before setTransactionSuccessful, so the change
      // is rolled back.
      final int _total = __updateAdapterOfNewsHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final NewsHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfNewsHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final List<? extends NewsHistoryBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfNewsHistoryBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the given query and returns column 0 of the first row as a String. Despite the method
   * name, it only reads through a cursor and writes nothing itself.
   */
  @Override
  protected String delete(final SupportSQLiteQuery sql) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, sql, false, null);
    try {
      final String _result;
      // Both an empty result and a NULL in column 0 return null, so a caller cannot tell these two
      // cases apart.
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
      _cursor.close();
    }
  }

  /**
   * Returns a bean for the first row only; any further rows are ignored, and null means the query
   * matched nothing.
   */
  @Override
  protected NewsHistoryBean query(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final NewsHistoryBean _result;
      // moveToFirst must succeed before reading, because the converter reads from the cursor's
      // current position.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSzmgZhinewsModuleDbEntityNewsHistoryBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns every row as a bean, in cursor order. A query that matches nothing gives an empty
   * list, not null.
   */
  @Override
  protected List<NewsHistoryBean> queryList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized from getCount, and moveToNext starts before the first row, so the loop
      // visits each row exactly once.
      final List<NewsHistoryBean> _result = new ArrayList<NewsHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsHistoryBean _item;
        _item = __entityCursorConverter_comSzmgZhinewsModuleDbEntityNewsHistoryBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads column 0 of the first row as an Integer, such as the result of a COUNT query. It returns
   * null when there are no rows or the value is NULL.
   */
  @Override
  protected Integer count(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked first, so that a NULL value becomes a null Integer rather than a
        // number read from the cursor.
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
   * Returns an empty list because every field maps directly to TEXT or INTEGER through the binds
   * above, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a bean from the current cursor row; missing columns fall back to null or 0.
  private NewsHistoryBean __entityCursorConverter_comSzmgZhinewsModuleDbEntityNewsHistoryBean(Cursor _cursor) {
    // Columns are looked up by name, not position, so a query may select them in any order or
    // leave some out. A result of -1 marks a column that is absent from this cursor.
    final int _columnIndexId = CursorUtil.getColumnIndex(_cursor, "_id");
    final int _columnIndex = CursorUtil.getColumnIndex(_cursor, "news_id");
    final int _columnIndex_1 = CursorUtil.getColumnIndex(_cursor, "title");
    final int _columnIndex_2 = CursorUtil.getColumnIndex(_cursor, "logo");
    final int _columnIndex_3 = CursorUtil.getColumnIndex(_cursor, "url");
    final int _columnIndex_4 = CursorUtil.getColumnIndex(_cursor, "publish_date");
    final int _columnIndex_5 = CursorUtil.getColumnIndex(_cursor, "summary");
    final int _columnIndex_6 = CursorUtil.getColumnIndex(_cursor, "duration");
    final int _columnIndex_7 = CursorUtil.getColumnIndex(_cursor, "live_activity_flag");
    final int _columnIndex_8 = CursorUtil.getColumnIndex(_cursor, "end_time");
    final int _columnIndex_9 = CursorUtil.getColumnIndex(_cursor, "start_time");
    final int _columnIndex_10 = CursorUtil.getColumnIndex(_cursor, "catalog_id");
    final int _columnIndex_11 = CursorUtil.getColumnIndex(_cursor, "catalog_name");
    final int _columnIndex_12 = CursorUtil.getColumnIndex(_cursor, "two_video_title");
    final int _columnIndex_13 = CursorUtil.getColumnIndex(_cursor, "two_video_flag");
    final int _columnIndex_14 = CursorUtil.getColumnIndex(_cursor, "two_video_path");
    final int _columnIndex_15 = CursorUtil.getColumnIndex(_cursor, "two_video_path1");
    final int _columnIndex_16 = CursorUtil.getColumnIndex(_cursor, "two_video_path2");
    final int _columnIndex_17 = CursorUtil.getColumnIndex(_cursor, "two_video_duration1");
    final int _columnIndex_18 = CursorUtil.getColumnIndex(_cursor, "two_video_duration2");
    final int _columnIndex_19 = CursorUtil.getColumnIndex(_cursor, "ad_flag");
    final int _columnIndex_20 = CursorUtil.getColumnIndex(_cursor, "type");
    final int _columnIndex_21 = CursorUtil.getColumnIndex(_cursor, "menu_id");
    final int _columnIndex_22 = CursorUtil.getColumnIndex(_cursor, "second_type");
    final int _columnIndex_23 = CursorUtil.getColumnIndex(_cursor, "user_where");
    final int _columnIndex_24 = CursorUtil.getColumnIndex(_cursor, "ext_1");
    final int _columnIndex_25 = CursorUtil.getColumnIndex(_cursor, "ext_2");
    final int _columnIndex_26 = CursorUtil.getColumnIndex(_cursor, "ext_3");
    // An absent _id column yields 0, the same value that the insert statement treats as no key.
    final long _tmpId = _columnIndexId == -1 ? 0L : _cursor.getLong(_columnIndexId);
    // Each String field checks for an absent column first and then for SQL NULL. Either case gives
    // null; otherwise the stored text is used.
    final String _tmpNewsId = _columnIndex == -1 || _cursor.isNull(_columnIndex) ? null : _cursor.getString(_columnIndex);
    final String _tmpTitle = _columnIndex_1 == -1 || _cursor.isNull(_columnIndex_1) ? null : _cursor.getString(_columnIndex_1);
    final String _tmpLogo = _columnIndex_2 == -1 || _cursor.isNull(_columnIndex_2) ? null : _cursor.getString(_columnIndex_2);
    final String _tmpUrl = _columnIndex_3 == -1 || _cursor.isNull(_columnIndex_3) ? null : _cursor.getString(_columnIndex_3);
    final String _tmpPublishDate = _columnIndex_4 == -1 || _cursor.isNull(_columnIndex_4) ? null : _cursor.getString(_columnIndex_4);
    final String _tmpSummary = _columnIndex_5 == -1 || _cursor.isNull(_columnIndex_5) ? null : _cursor.getString(_columnIndex_5);
    final String _tmpDuration = _columnIndex_6 == -1 || _cursor.isNull(_columnIndex_6) ? null : _cursor.getString(_columnIndex_6);
    final String _tmpLiveActivityFlag = _columnIndex_7 == -1 || _cursor.isNull(_columnIndex_7) ? null : _cursor.getString(_columnIndex_7);
    final String _tmpEndTime = _columnIndex_8 == -1 || _cursor.isNull(_columnIndex_8) ? null : _cursor.getString(_columnIndex_8);
    final String _tmpStartTime = _columnIndex_9 == -1 || _cursor.isNull(_columnIndex_9) ? null : _cursor.getString(_columnIndex_9);
    final String _tmpCatalogId = _columnIndex_10 == -1 || _cursor.isNull(_columnIndex_10) ? null : _cursor.getString(_columnIndex_10);
    final String _tmpCatalogname = _columnIndex_11 == -1 || _cursor.isNull(_columnIndex_11) ? null : _cursor.getString(_columnIndex_11);
    final String _tmpTwoVideoTitle = _columnIndex_12 == -1 || _cursor.isNull(_columnIndex_12) ? null : _cursor.getString(_columnIndex_12);
    final String _tmpTwoVideoFlag = _columnIndex_13 == -1 || _cursor.isNull(_columnIndex_13) ? null : _cursor.getString(_columnIndex_13);
    final String _tmpTwoVideoPath = _columnIndex_14 == -1 || _cursor.isNull(_columnIndex_14) ? null : _cursor.getString(_columnIndex_14);
    final String _tmpTwoVideoPath1 = _columnIndex_15 == -1 || _cursor.isNull(_columnIndex_15) ? null : _cursor.getString(_columnIndex_15);
    final String _tmpTwoVideoPath2 = _columnIndex_16 == -1 || _cursor.isNull(_columnIndex_16) ? null : _cursor.getString(_columnIndex_16);
    final String _tmpTwoVideoDuration1 = _columnIndex_17 == -1 || _cursor.isNull(_columnIndex_17) ? null : _cursor.getString(_columnIndex_17);
    final String _tmpTwoVideoDuration2 = _columnIndex_18 == -1 || _cursor.isNull(_columnIndex_18) ? null : _cursor.getString(_columnIndex_18);
    final String _tmpAdFlag = _columnIndex_19 == -1 || _cursor.isNull(_columnIndex_19) ? null : _cursor.getString(_columnIndex_19);
    // The int fields only check whether the column is absent, not isNull, so a NULL stored in
    // these columns is read through getInt directly.
    final int _tmpType = _columnIndex_20 == -1 ? 0 : _cursor.getInt(_columnIndex_20);
    final String _tmpMenuId = _columnIndex_21 == -1 || _cursor.isNull(_columnIndex_21) ? null : _cursor.getString(_columnIndex_21);
    final int _tmpSecondtype = _columnIndex_22 == -1 ? 0 : _cursor.getInt(_columnIndex_22);
    // The test is written the other way round from its neighbours, but the effect is the same: an
    // absent column gives 0.
    final int _tmpUserWhere = _columnIndex_23 != -1 ? _cursor.getInt(_columnIndex_23) : 0;
    final String _tmpExt1 = _columnIndex_24 == -1 || _cursor.isNull(_columnIndex_24) ? null : _cursor.getString(_columnIndex_24);
    final String _tmpExt2 = _columnIndex_25 == -1 || _cursor.isNull(_columnIndex_25) ? null : _cursor.getString(_columnIndex_25);
    final String _tmpExt3 = _columnIndex_26 == -1 || _cursor.isNull(_columnIndex_26) ? null : _cursor.getString(_columnIndex_26);
    // The arguments follow the bean's constructor order. Moving a field in the bean means changing
    // this call, or values land in the wrong field without any error.
    return new NewsHistoryBean(_tmpId,_tmpNewsId,_tmpTitle,_tmpLogo,_tmpUrl,_tmpPublishDate,_tmpSummary,_tmpDuration,_tmpLiveActivityFlag,_tmpEndTime,_tmpStartTime,_tmpCatalogId,_tmpCatalogname,_tmpTwoVideoTitle,_tmpTwoVideoFlag,_tmpTwoVideoPath,_tmpTwoVideoPath1,_tmpTwoVideoPath2,_tmpTwoVideoDuration1,_tmpTwoVideoDuration2,_tmpAdFlag,_tmpType,_tmpMenuId,_tmpSecondtype,_tmpUserWhere,_tmpExt1,_tmpExt2,_tmpExt3);
  }
}
