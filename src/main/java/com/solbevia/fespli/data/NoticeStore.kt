/*
 * Persists the notice list as a single JSON file in app storage, with its name namespaced by an
 * optional prefix. When no file exists, the list is seeded from a bundled raw resource parsed as
 * an API response. saveData writes the list, and fetchData reads it back with the bundled list as
 * fallback.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NoticeAttributes
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Notice
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class NoticeStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        return if (prefix == null) key else "${prefix}_$key"
    }

    /**
     * Seeding happens only when the file is absent, so a saved list is never overwritten here.
     */
    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("notices.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val notices = defaultData(context)
        saveData(context, notices)
    }

    private fun defaultData(context: Context): List<Notice> {
        val jsonText: String = context.resources.openRawResource(R.raw.notices).bufferedReader().use { it.readText() }
        val json = buildJson()
        val response = json.decodeFromString<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>(jsonText)
        return Notice.fromAPIResponse(response)
    }

    fun saveData(context: Context, items: List<Notice>) {
        val json = buildJson()
        context.writeFile(withPrefix("notices.json"), json.encodeToString(items))
    }

    fun fetchData(context: Context): List<Notice> {
        // Any read or decode failure returns the bundled notices without saving them, while an
        // error parsing the bundled resource itself is thrown.
        return runCatching {
            val json = buildJson()
            json.decodeFromString<List<Notice>>(context.readFile(withPrefix("notices.json")))
        }.getOrElse { defaultData(context) }
    }
}
