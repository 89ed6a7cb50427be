/*
 * Stores a Drawables model in an app-private JSON file, seeded from a bundled raw resource that
 * holds an API response. The raw JSON is decoded into an API resource and wrapped by the Drawables
 * constructor. saveData and fetchData then use the serialized form of Drawables itself, so the
 * saved file has a different shape from the resource. A prefix keeps the files of different store
 * instances apart.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Drawables
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class DrawableStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        return prefix?.let { "${it}_$key" } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("drawables.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val data = defaultData(context)
        saveData(context, data)
    }

    private fun defaultData(context: Context): Drawables {
        val json = context.resources.openRawResource(R.raw.drawables).use { it.bufferedReader().readText() }
        return buildJson().decodeFromString<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>(json).let { response ->
            Drawables(response)
        }
    }

    fun saveData(context: Context, res: Drawables) {
        val text = buildJson().encodeToString(res)
        return context.writeFile(withPrefix("drawables.json"), text)
    }

    fun fetchData(context: Context): Drawables {
        // If reading or decoding fails, every call decodes the bundled resource again until a
        // valid file has been saved.
        return runCatching {
            val text = context.readFile(withPrefix("drawables.json"))
            buildJson().decodeFromString<Drawables>(text)
        }.getOrNull() ?: defaultData(context)
    }
}
