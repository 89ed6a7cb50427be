/*
 * Converts a StageCategory to and from a JSON string using default Json settings, with null
 * mapping to null in both directions. A non-null string that is not in that serialized form makes
 * fromString throw.
 */
package com.solbevia.fespli.data

import com.solbevia.fespli.model.StageCategory
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class StageCategoryConverters {
    fun fromString(value: String?): StageCategory? {
        val json = Json { }
        return if (value != null) json.decodeFromString<StageCategory>(value) else null
    }

    fun stageCategoryToString(category: StageCategory?): String? {
        val json = Json { }
        return if (category != null) json.encodeToString(category) else null
    }
}
