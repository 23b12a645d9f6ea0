/*
 * Runs search-history reads and writes on the local search table in IO coroutines and reports
 * progress through two live data streams. Each call builds its own wrapper and posts it with state
 * 1553 and a loading or deleting message. It then runs one DAO call and posts the same wrapper
 * again with state 1554, a success message and the result. Insert, delete and deleteAll share
 * operateDBLiveData, so an observer cannot tell which of them produced a value. List queries
 * report through searchKeyHistoryLiveData.
 */
package com.galterio.zhinews.module.search.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SearchHistoryViewModel(context: Context) : SZTVViewModel(context) {

    val operateDBLiveData = MutableLiveData<ResponseWrapper<Boolean>>()
    val searchKeyHistoryLiveData = MutableLiveData<ResponseWrapper<List<LocalSearchBean>>>()

    /**
     * 新增
     *
     * @param bean 数据实体
     */
    fun insert(bean: LocalSearchBean) {
        val wrapper = ResponseWrapper.create<Boolean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(
            operateDBLiveData, wrapper
        )
        // The IO dispatcher keeps the database call off the main thread. The handler is built from
        // the same live data and wrapper that the coroutine updates.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Throws if the view model scope was cancelled before the coroutine ran, so nothing is
            // posted or written after that.
            ensureActive()

            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            // postValue hands only the latest value to the main thread. If the second post lands
            // before this one is dispatched, observers see only the finished state.
            operateDBLiveData.postValue(wrapper)

            val appDatabase = AppDatabase.getInstance(getAppContext())
            val id = appDatabase.localSearchDao().insertBean(bean)

            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = id
            operateDBLiveData.postValue(wrapper)
        }
    }

    /**
     * 查询一个列表
     */
    fun getSearchHistoryKeyList(type: String, limit: Int) {
        val wrapper = ResponseWrapper.create<List<LocalSearchBean>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(
            searchKeyHistoryLiveData, wrapper
        )
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ensureActive()

            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            searchKeyHistoryLiveData.postValue(wrapper)
            // Type "0" also matches rows whose ext_1 is null. So "0" returns rows stored with "0"
            // or with no type, while "1" returns only rows whose ext_1 is "1".
            val selection = if (type == "0") {
                "ext_1=? OR ext_1 IS NULL"
            } else {
                "ext_1=?"
            }
            val selectionArgs = arrayOf<Any?>(type)
            val appDatabase = AppDatabase.getInstance(getAppContext())
            // Returns at most limit rows, highest _id first. The limit is passed as text, so 20
            // becomes "20".
            val list = appDatabase.localSearchDao()
                .queryList(selection, selectionArgs, "_id DESC", limit.toString())

            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = list
            searchKeyHistoryLiveData.postValue(wrapper)
        }
    }

    /**
     * 删除一项
     *
     * @param bean 数据实体
     */
    fun delete(bean: LocalSearchBean) {
        val wrapper = ResponseWrapper.create<Boolean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(operateDBLiveData, wrapper)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ensureActive()

            wrapper.msg = getStringById(R.string.deleting)
            wrapper.state = 1553
            operateDBLiveData.postValue(wrapper)

            val appDatabase = AppDatabase.getInstance(getAppContext())
            // A null count from the DAO is treated as zero, so data becomes false, the same as
            // when no row matched.
            val deleteNumber = appDatabase.localSearchDao().delete(bean) ?: 0

            wrapper.msg = getStringById(R.string.delete_success)
            wrapper.state = 1554
            wrapper.data = deleteNumber > 0
            operateDBLiveData.postValue(wrapper)
        }
    }

    /**
     * 删除
     *
     * @param type 类型
     */
    fun deleteAll(type: String) {
        val wrapper = ResponseWrapper.create<Boolean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(operateDBLiveData, wrapper)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ensureActive()

            wrapper.msg = getStringById(R.string.deleting)
            wrapper.state = 1553
            operateDBLiveData.postValue(wrapper)
            // This is the same filter as in getSearchHistoryKeyList. So deleteAll("0") removes
            // every row that the list query for "0" would select, without its limit.
            val whereClause = if (type == "0") {
                "ext_1=? OR ext_1 IS NULL"
            } else {
                "ext_1=?"
            }
            val whereArgs = arrayOf<Any?>(type)
            val appDatabase = AppDatabase.getInstance(getAppContext())
            val deleteNumber = appDatabase.localSearchDao().delete(whereClause, whereArgs) ?: 0

            wrapper.msg = getStringById(R.string.delete_success)
            wrapper.state = 1554
            wrapper.data = deleteNumber > 0
            operateDBLiveData.postValue(wrapper)
        }
    }


}
