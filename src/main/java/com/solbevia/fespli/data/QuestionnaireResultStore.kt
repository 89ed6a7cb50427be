/*
 * Persists questionnaire results as one JSON list in SharedPreferences, keyed by
 * QuestionnaireResultKey, and stores related bitmaps as files. Each read of results decodes a new
 * list, so changes only persist when the list is assigned back; saveResult does this
 * read-modify-write. Bitmaps for a key and name are kept in a local and a remote copy, and
 * fetchBitmap prefers the local one.
 */
package com.solbevia.fespli.data

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.findIndex
import com.solbevia.fespli.extension.readBitmap
import com.solbevia.fespli.extension.writeBitmap
import com.solbevia.fespli.model.QuestionnaireResult
import com.solbevia.fespli.model.QuestionnaireResultKey

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class QuestionnaireResultStore(
    val sharedPreferences: SharedPreferences,
) {
    /**
     * Null when nothing has been stored. Assigning null passes null to putString, which
     * SharedPreferences treats as removing the key.
     */
    var results: ArrayList<QuestionnaireResult>?
        get() {
            val serializedEvent = sharedPreferences.getString("questionnaire_results", null)
            return serializedEvent?.let {
                ArrayList(buildJson().decodeFromString<List<QuestionnaireResult>>(it))
            }
        }
        set(value) {
            sharedPreferences.edit()
                .putString(
                    "questionnaire_results",
                    value?.let { buildJson().encodeToString(it) }
                )
                .apply()
        }
    /**
     * False both when no results are stored and when every stored result has an empty answers
     * list.
     */
    val alreadyAnswered: Boolean
        get() = results?.any { it.answers.isNotEmpty() } ?: false

    fun findResult(key: QuestionnaireResultKey): QuestionnaireResult? {
        return results?.firstOrNull { it.key == key }
    }

    /**
     * A newly created result is not stored until it is passed to saveResult.
     */
    fun findOrCreateResult(key: QuestionnaireResultKey): QuestionnaireResult {
        return findResult(key) ?: QuestionnaireResult(
            key.questionnaireId,
            key.category,
            key.ticketId,
            arrayListOf(),
            false
        )
    }

    /**
     * Replaces the entry whose key matches, or appends one if none does, then writes the whole
     * list back. This keeps at most one entry per key.
     */
    fun saveResult(result: QuestionnaireResult) {
        val results = results ?: arrayListOf()
        results.findIndex { it.key == result.key }?.let {
            results[it] = result
        } ?: run {
            results.add(result)
        }
        this.results = results
    }

    /**
     * The file name joins key.name and the suffixed name, e.g. key.name "k" and name "photo" give
     * "k_photo_local" for the local copy.
     */
    private fun setBitmap(context: Context, bitmap: Bitmap, key: QuestionnaireResultKey, name: String) {
        context.writeBitmap("${key.name}_$name", bitmap)
    }

    fun saveLocalBitmap(context: Context, bitmap: Bitmap, key: QuestionnaireResultKey, name: String) {
        setBitmap(context, bitmap, key, "${name}_local")
    }

    fun saveRemoteBitmap(context: Context, bitmap: Bitmap, key: QuestionnaireResultKey, name: String) {
        setBitmap(context, bitmap, key, "${name}_remote")
    }

    /**
     * Any failure while reading or decoding the file yields null instead of throwing.
     */
    private fun getImage(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        return kotlin.runCatching {
            context.readBitmap("${key.name}_$name")
        }.getOrNull()
    }

    fun fetchLocalBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        return getImage(context, key, "${name}_local")
    }

    fun fetchRemoteBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        return getImage(context, key, "${name}_remote")
    }

    /**
     * Falls back to the remote copy only when the local one is missing or unreadable.
     */
    fun fetchBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        return fetchLocalBitmap(context, key, name) ?: fetchRemoteBitmap(context, key, name)
    }
}
