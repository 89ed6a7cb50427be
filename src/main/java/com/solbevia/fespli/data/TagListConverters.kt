/*
 * Room type converters that store a list of Tag as one JSON text column and read it back, letting
 * null pass through unchanged both ways.
 */
package com.solbevia.fespli.data

import androidx.room.TypeConverter
import com.solbevia.fespli.model.Tag
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class TagListConverters {
    @TypeConverter
    fun fromString(value: String?): List<Tag>? {
        return value?.let { Json {}.decodeFromString(it) }
    }

    @TypeConverter
    fun tagListToString(tagList: List<Tag>?): String? {
        return tagList?.let { Json {}.encodeToString(it) }
    }
}
