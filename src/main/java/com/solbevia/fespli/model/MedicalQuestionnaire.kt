/*
 * Loads the questionnaire from a raw JSON resource and reports where a category sits among all
 * categories. Categories are counted once each, in the order they first appear among the items.
 */
package com.solbevia.fespli.model

import android.content.Context

import com.solbevia.fespli.R
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.findIndex

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.modules.SerializersModule

@Serializable
data class MedicalQuestionnaire(
    var items: MutableList<MedicalQuestionnaireItem>
) {
    companion object {
        /**
         * Reads the whole resource as text. Any decoding error propagates to the caller.
         */
        fun load(context: Context, serialModule: SerializersModule): MedicalQuestionnaire {
            val data = context.resources.openRawResource(R.raw.medical_questionnaire)
                .bufferedReader()
                .use { it.readText() }
            val json = buildJson(serialModule)
            return json.decodeFromString(data)
        }

        val empty = MedicalQuestionnaire(mutableListOf())
    }

    fun categoryIndex(category: String): Int? {
        return items.map { it.category }.distinct().findIndex { it == category }
    }

    fun categoryCount(): Int {
        return items.map { it.category }.distinct().size
    }

    fun indexText(category: String): String? {
        // Gives a 1-based position. For item categories A, A, B, C, the category "B" gives "2/3".
        // An unknown category gives null.
        return categoryIndex(category)?.let { "${it + 1}/${categoryCount()}" }
    }
}
