/*
 * Room DAO for search history that saves an entry again by deleting any row with the same
 * search_word and ext_1 before inserting.
 */
package com.galterio.zhinews.module.db.dao

import androidx.room.Dao
import com.galterio.zhinews.module.db.entity.LocalSearchBean
import com.norvirio.library.common.debug.JLog

/**
 * 类描述：搜索记录表操作
 */
@Dao
abstract class LocalSearchDao : BaseDao<LocalSearchBean>() {

    /**
     * 保存到数据库 <br></br>
     * 如果存在，先删除后添加
     *
     * @return 成功或失败
     */
    fun insertBean(bean: LocalSearchBean): Boolean {
        // 先删除
        val count: Int?
        val searchWord = bean.searchWord
        val type = bean.ext1
        // Both columns must match, so the same word stored under a different ext_1 is kept;
        // success means insert returned a row id above 0.
        if (isExist("search_word=? AND ext_1=?", arrayOf(searchWord, type))) {
            count = delete("search_word=? AND ext_1=?", arrayOf(searchWord, type))
            JLog.d("delete count: $count")
        }

        // 重新添加
        val result = insert(bean)
        JLog.d("insert result：$result")
        return result != null && result > 0
    }
}
