/*
 * Generic base for Room DAOs over one entity type T: Room generates the annotated insert, delete
 * and update methods, while the concrete helpers build raw SQL for the entity's table and run it
 * through the protected @RawQuery methods. The table name comes by reflection from the type
 * argument given to BaseDao and its @Table annotation, so every built query depends on that
 * lookup. Selection, sort order and limit strings go into the SQL as written; only selectionArgs
 * are bound to the ? placeholders.
 */
package com.galterio.zhinews.module.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.galterio.zhinews.module.db.annotations.Table
import com.norvirio.library.common.debug.JLog
import java.lang.reflect.ParameterizedType

/**
 * 类描述：数据库表的基础操作
 */
abstract class BaseDao<T> {

    /**
     * Fixed at false, so every JLog call guarded by it is skipped; the error log in deleteAll and
     * the warning in sql2String are not guarded and still run.
     */
    protected val DEBUG: Boolean = false

    /*
     * Insert One
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg bean: T): LongArray

    /*
     * Insert All
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<T>): LongArray

    /**
     * REPLACE removes any row clashing on the primary key or a unique constraint before inserting;
     * the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(bean: T): Long?

    /*
     * Delete one
     */
    @Delete
    abstract fun delete(vararg bean: T): Int?

    /*
     * Delete
     */
    @Delete
    abstract fun delete(list: List<T>): Int?

    @Delete
    abstract fun delete(bean: T): Int?

    /**
     * 删除数据
     */
    fun delete(selection: String?, selectionArgs: Array<Any?>?): Int? {
        // Counted before the delete runs, so the returned value is the number of rows the
        // selection matched, not the result of the raw delete call.
        val total = count(null, selection, selectionArgs)

        val query = createDeleteSQL(selection, selectionArgs)
        if (DEBUG) JLog.d("sql: ${sql2String(query, selectionArgs)} ")
        val result = delete(query)
        if (DEBUG) JLog.d("delete count: $total, result: $result")
        return total
    }

    /*
     * Update
     */
    @Update(onConflict = OnConflictStrategy.FAIL)
    abstract fun update(vararg bean: T): Int?

    @Update(onConflict = OnConflictStrategy.FAIL)
    abstract fun update(list: List<T>): Int?

    @Update(onConflict = OnConflictStrategy.FAIL)
    abstract fun update(bean: T): Int?

    /*
     * 执行删除
     */
    @RawQuery
    protected abstract fun delete(sql: SupportSQLiteQuery): String

    /*
     * 执行查询
     */
    @RawQuery
    protected abstract fun query(query: SupportSQLiteQuery): T

    /*
     * 执行查询
     */
    @RawQuery
    protected abstract fun queryList(query: SupportSQLiteQuery): List<T>

    /*
    * 执行统计数据
    */
    @RawQuery
    protected abstract fun count(query: SupportSQLiteQuery): Int?

    /*
     * 删除所有
     */
    fun deleteAll(resetTable: Boolean): Int? {
        // A null selection and null args build an unconditional DELETE, so total is the table's
        // whole row count before clearing.
        val total = delete(null, null)
        if (resetTable) {
            try {
                // sqlite_sequence only exists once some table uses AUTOINCREMENT, so its presence
                // is checked before touching it.
                val count = count(SimpleSQLiteQuery("SELECT COUNT(*) AS _count FROM sqlite_master WHERE name='sqlite_sequence'"))
                if (null != count && count > 0) {
                    // 重置主键自增
                    val query = SimpleSQLiteQuery("DELETE FROM sqlite_sequence WHERE name='$tableName'")
                    // Removing this table's sqlite_sequence row makes the next AUTOINCREMENT key
                    // start again from 1.
                    delete(query)
                    if (DEBUG) JLog.d("reset $tableName  table, $query")
                } else {
                    if (DEBUG) JLog.w("sqlite_sequence not exist, ignore reset $tableName table.")
                }
            } catch (e: Exception) {
                // Failures of the reset are logged and swallowed; the rows are already deleted and
                // total is still returned.
                JLog.e(e)
            }
        }

        if(DEBUG) JLog.d("deleteAll data from $tableName, count:$total, resetTable:$resetTable")
        return total
    }

    /**
     * 查询单条数据
     */
    open fun query(selection: String?, selectionArgs: Array<Any?>?, sortOrder: String?): T? {
        val query = createQuerySQL(selection, selectionArgs, sortOrder, null)
        if (DEBUG) JLog.d("sql: ${sql2String(query, selectionArgs)} ")
        return query(query)
    }

    /**
     * 查询数据集合
     */
    open fun queryList(selection: String? = null, selectionArgs: Array<Any?>? = null, sortOrder: String? = null, limit: String? = null): List<T> {
        val query = createQuerySQL(selection, selectionArgs, sortOrder, limit)
        if (DEBUG) JLog.d("sql: ${sql2String(query, selectionArgs)} ")
        return queryList(query)
    }

    /**
     * 查询指定条数
     *
     * @param columnName 指定列名称
     */
    fun count(columnName: String? = null, selection: String?, selectionArgs: Array<Any?>?): Int? {
        val query = createCountSQL(columnName, selection, selectionArgs)
        if (DEBUG) JLog.d("sql: ${sql2String(query, selectionArgs)} ")
        return count(query)
    }

    /*
     * 查询是否存在
     */
    fun isExist(selection: String, selectionArgs: Array<Any?>): Boolean {
        val count = count(null, selection, selectionArgs)
        return count != null && count > 0
    }

    protected val tableName: String
        get() {
            var clz: Class<*>? = javaClass.superclass
            while (null != clz && clz.superclass != BaseDao::class.java) {
                clz = clz.superclass
            }
            val type = clz!!.genericSuperclass as ParameterizedType
            val entityClass = type.actualTypeArguments[0] as Class<*>
            // An entity without @Table fails here with IllegalArgumentException, which propagates
            // out of every SQL builder.
            val ann = entityClass.getAnnotation(Table::class.java) ?: throw IllegalArgumentException("Entity class must be annotated with @" + Table::class.java.name)

            return if (ann.tableName.isNotEmpty()) ann.tableName else entityClass.simpleName
        }

    @Suppress("DEPRECATION")
    protected fun createDeleteSQL(selection: String?, selectionArgs: Array<Any?>?): SupportSQLiteQuery {
        val builder = StringBuilder()
                .append("DELETE FROM ")
                .append(tableName)
                .append(" ")
        // A null selection leaves out the WHERE clause, so the statement matches every row.
        if (selection != null) {
            builder.append("WHERE ")
                    .append(selection)
                    .append(" ")
        }
        return SimpleSQLiteQuery(builder.toString(), selectionArgs)
    }

    @Suppress("DEPRECATION")
    protected fun createQuerySQL(selection: String?, selectionArgs: Array<Any?>?, sortOrder: String?, limit: String?): SupportSQLiteQuery {

        // Clauses are appended in SQL order, each with a trailing space; e.g. selection "a=?",
        // sortOrder "id DESC" and limit "10" give "SELECT * FROM <table> WHERE a=? ORDER BY id
        // DESC LIMIT 10 ".
        val builder = StringBuilder()
                .append("SELECT * FROM ")
                .append(tableName)
                .append(" ")
        if (selection != null) {
            builder.append("WHERE ")
                    .append(selection)
                    .append(" ")
        }
        if (sortOrder != null) {
            builder.append("ORDER BY ")
                    .append(sortOrder)
                    .append(" ")
        }
        if (limit != null) {
            builder.append("LIMIT ")
                    .append(limit)
                    .append(" ")
        }
        return SimpleSQLiteQuery(builder.toString(), selectionArgs)
    }

    @Suppress("DEPRECATION")
    protected fun createCountSQL(columnName: String?, selection: String?, selectionArgs: Array<Any?>?): SupportSQLiteQuery {
        val builder = StringBuilder()
                .append("SELECT COUNT(")
        // A null or empty column gives COUNT(*), which counts all matching rows; a named column
        // counts only rows where it is non-null.
        if(columnName !=null && columnName.isNotEmpty()) {
            builder.append(columnName)
        }
        else {
            builder.append("*")
        }
        builder.append(") AS _count FROM ")
                .append(tableName)
                .append(" ")
        if (selection != null) {
            builder.append("WHERE ")
                    .append(selection)
                    .append(" ")
        }
        return SimpleSQLiteQuery(builder.toString(), selectionArgs)
    }

    /**
     * Builds a rendering of the SQL used only for logging. Each argument in turn replaces the
     * first remaining literal ? and is wrapped in single quotes, e.g. "x=? AND y=?" with ["a", 1]
     * becomes "x='a' AND y='1'". Extra arguments with no ? left change nothing.
     */
    private fun sql2String(sql: SupportSQLiteQuery?, selectionArgs: Array<Any?>?): String? {
        var result = sql?.sql
        if(sql != null && selectionArgs != null && selectionArgs.isNotEmpty()) {
            for (arg in selectionArgs) {
                if(result != null) {
                    try {
                        result = result.replaceFirst("?", "'$arg'", false)
                    }catch (e: Exception){ JLog.w(e)}
                }else {
                    result = null
                }
            }
        }
        return result
    }
}
