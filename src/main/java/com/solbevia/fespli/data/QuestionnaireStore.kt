/*
 * Keeps the questionnaire list as one JSON file whose name may carry a prefix. The file is seeded
 * from a bundled raw resource. loadDefaultDataIfNeeded writes that seed only when the file is
 * absent. saveData replaces the whole list, and fetchData reads it back, falling back to the
 * bundled seed on any failure.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.QuestionnaireAttributes
import com.solbevia.fespli.api.QuestionnaireRelationships
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Questionnaire
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class QuestionnaireStore(val prefix: String?) {
    val fileName = "questionnaires.json"

    /**
     * With prefix "a" the name becomes "a_questionnaires.json", while a null prefix leaves the key
     * unchanged, so stores with different prefixes use separate files.
     */
    fun withPrefix(key: String) = prefix?.let { "${it}_$key" } ?: key

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix(fileName))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    private fun defaultData(context: Context): List<Questionnaire> {
        val jsonString =
            context.resources.openRawResource(R.raw.questionnaires).bufferedReader().use { it.readText() }
        val json = buildJson()
        // The raw resource holds an API response envelope rather than a plain list, so it is
        // decoded as one and converted to model objects, whereas saveData stores the plain list
        // form.
        return Questionnaire.fromAPIResponse(
            json.decodeFromString<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing, APIResourceMeta>>(
                jsonString
            )
        )
    }

    fun saveData(context: Context, items: List<Questionnaire>) {
        val json = buildJson()
        context.writeFile(withPrefix(fileName), json.encodeToString(items))
    }

    fun fetchData(context: Context): List<Questionnaire> {
        // Any exception from reading or decoding is swallowed here, and the bundled seed is
        // returned without being written back to the file.
        return runCatching {
            val json = buildJson()
            json.decodeFromString<List<Questionnaire>>(context.readFile(withPrefix(fileName)))
        }.getOrNull() ?: defaultData(context)
    }

    fun deleteData(context: Context) {
        context.deleteFile(withPrefix(fileName))
    }
}
