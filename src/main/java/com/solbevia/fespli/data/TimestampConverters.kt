/*
 * Room converters that store a Date as its epoch milliseconds in a Long, with null passing
 * through.
 */
package com.solbevia.fespli.data

import androidx.room.TypeConverter
import java.util.Date

internal class TimestampConverters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
