/*
 * Keeps questionnaire results as a single JSON list in a file whose name carries the store prefix,
 * with each entry identified by its key. findResult and loadResultOrDefault only read that list.
 * saveResult reads the whole list, replaces or appends one entry, and writes the whole list back.
 * Bitmaps live in separate files whose names are built from the result key.
 */
package app.store

import android.content.Context
import android.graphics.Bitmap
import com.solbevia.fespli.model.QuestionnaireResult
import ga.indexOfFirstOrNull
import app.binding.QuestionnaireResultKey
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory
import unnamed.ListUtils
import app.ui3.loadBitmapFromFile
import app.ui3.readTextFile
import app.ui3.writeTextFile

data class QuestionnaireResultStore(override val prefix: String?) : Store<List<QuestionnaireResult>> {

    fun loadResultOrDefault(context: Context, key: QuestionnaireResultKey): QuestionnaireResult {
        // When nothing matches, a new result is built from the key's questionnaire id, category
        // and ticket id, with an empty list and false. It is not written to the file.
        return findResult(context, key) ?: QuestionnaireResult(key.questionnaireId, key.category, key.ticketId, arrayListOf(),false)
    }

    fun findResult(context: Context, key: QuestionnaireResultKey): QuestionnaireResult? {
        // An unreadable or unparsable file counts as an empty list
        val currentList = runCatching {
            runCatching {
                val json = JsonFactory.json()
                val fileName = StoreKeys.prefixedKey(this, "questionnaire_results.json")
                json.decodeFromString<List<QuestionnaireResult>>(context.readTextFile(fileName))
            }.getOrNull().orEmpty()
        }.getOrNull()
        // Only the first entry with an equal key is returned. A null list, or an empty list from a
        // missing file, gives null.
        return currentList?.firstOrNull { it.key == key }
    }

    fun saveResult(context: Context, result: QuestionnaireResult) {
        val currentList = runCatching {
            runCatching {
                val json = JsonFactory.json()
                val fileName = StoreKeys.prefixedKey(this, "questionnaire_results.json")
                json.decodeFromString<List<QuestionnaireResult>>(context.readTextFile(fileName))
            }.getOrNull().orEmpty()
        }.getOrNull()
        // The list is copied into a mutable one so it can be edited. A missing or unreadable file
        // starts from an empty list, so the write then holds only this result.
        val l = currentList?.let { ListUtils.toArrayList(it) } ?: arrayListOf()
        val i = l.indexOfFirstOrNull { it.key == result.key }
        // Replacing at the found index keeps one entry per key and keeps the order. With keys [A,
        // B], saving B overwrites index 1, and saving C appends at index 2.
        if (i != null) {
            l[i] = result
        }else{
            l.add(result)
        }
        val fileName = StoreKeys.prefixedKey(this, "questionnaire_results.json")
        val json = JsonFactory.json()
        // Every save rewrites the full list, not just the changed entry.
        context.writeTextFile(fileName, json.encodeToString<List<QuestionnaireResult>>(l))
    }

    companion object {

        fun loadBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
            // The local copy wins, and the remote file is tried only when the local one gives
            // null. For name "photo", it reads "<built key>_photo_local" and then "<built
            // key>_photo_remote".
            return readBitmap(context, key, name + "_local") ?: readBitmap(context, key, name + "_remote")
        }

        fun readBitmap(
            context: Context,
            key: QuestionnaireResultKey,
            s: String
        ): Bitmap? {
            // Any exception while loading becomes null, so loadBitmap can fall back.
            return runCatching {
                context.loadBitmapFromFile(key.buildKey() + "_" + s)
            }.getOrElse { null }
        }
    }
}
