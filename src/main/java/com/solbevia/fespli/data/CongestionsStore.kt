/*
 * Keeps a list of Congestion models in an app-private JSON file, seeded from a bundled raw
 * resource in API response form. defaultData decodes that resource through
 * Congestion.fromAPIResponse. saveData writes the models as a plain JSON list, which is the form
 * fetchData reads back. The optional prefix gives each store instance its own file name, and
 * deleteData removes that file.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Congestion
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class CongestionsStore(val prefix: String?) {
    /**
     * With prefix "a", "congestions.json" becomes "a_congestions.json"; a null prefix leaves the
     * key unchanged.
     */
    fun withPrefix(key: String): String {
        return prefix?.let { "${it}_$key" } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // Seeding happens only when the file is absent; an existing file is left as is, even if it
        // no longer decodes.
        if (!context.doesFileExists(withPrefix("congestions.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val data = defaultData(context)
        saveData(context, data)
    }

    private fun defaultData(context: Context): List<Congestion> {
        val json = context.resources.openRawResource(R.raw.congestions).use { it.bufferedReader().readText() }
        return buildJson().decodeFromString<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>(json).let { response ->
            Congestion.fromAPIResponse(response)
        }
    }

    fun saveData(context: Context, items: List<Congestion>) {
        val text = buildJson().encodeToString(items)
        return context.writeFile(withPrefix("congestions.json"), text)
    }

    fun fetchData(context: Context): List<Congestion> {
        // A missing or undecodable file makes this block fail, so the bundled defaults are
        // returned instead, without being written to disk.
        return runCatching {
            val text = context.readFile(withPrefix("congestions.json"))
            buildJson().decodeFromString<List<Congestion>>(text)
        }.getOrNull() ?: defaultData(context)
    }
    
    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("congestions.json"))
    }
}
