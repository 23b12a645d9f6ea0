/*
 * Room type converter that stores Date values as epoch-millisecond Long columns and back, passing
 * null through both ways.
 */
package com.galterio.zhinews.module.db.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * 类描述：TypeConverter Date类型和 Long类型转换
 */
class DateConverter {

    @TypeConverter
    fun converterDate(value: Date?): Long? = value?.time

    @TypeConverter
    fun revertDate(value: Long?): Date? {
        if(value == null) return null
        return Date(value)
    }
}
