package com.galterio.zhinews.module.db.converters

import androidx.room.TypeConverter
import com.galterio.zhinews.parser.GsonUtils

/**
 * 类描述：TypeConverter 字符串列表和 JSON 文本转换
 */
class NewsHistoryTypeConverter {

    /**
     * A list such as the news labels is stored as one JSON text column; null stays null.
     */
    @TypeConverter
    fun converterStringList(value: List<String>?): String? = value?.let { GsonUtils.parserObject2Json(it) }

    /**
     * Reverse of converterStringList: a null column gives a null list, and the JSON is read back
     * as strings.
     */
    @TypeConverter
    fun revertStringList(value: String?): List<String>? = value?.let { GsonUtils.parserJson2List(it, String::class.java) }
}
