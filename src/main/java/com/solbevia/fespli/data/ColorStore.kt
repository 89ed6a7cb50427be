/*
 * Keeps a Colors value as JSON in colors.json, optionally prefixed, and seeds it from a bundled
 * raw resource. The bundled file has the API response shape: it is decoded into an APIResource and
 * then wrapped in Colors. The stored file holds Colors serialized directly, so the two formats
 * differ. Reads that fail fall back to the bundled defaults.
 */
package com.solbevia.fespli.data

import android.content.Context

import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Colors

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class ColorStore(
    val prefix: String?
) {
    fun withPrefix(key: String): String {
        // A null prefix keeps the bare name. Otherwise the prefix and key are joined by an
        // underscore.
        return if (prefix == null) key else "${prefix}_$key"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("colors.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    private fun defaultData(context: Context): Colors {
        // use closes the reader even if reading throws.
        val json = context.resources.openRawResource(R.raw.colors).bufferedReader().use {
            it.readText()
        }
        // A decoding failure here is not caught, so it reaches the caller, including through the
        // fetchData fallback.
        val schema = buildJson().decodeFromString<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>(json)
        return Colors(schema)
    }

    /**
     * Replaces the entire stored file with this value.
     */
    fun saveData(context: Context, res: Colors) {
        val json = buildJson()

        context.writeFile(
            withPrefix("colors.json"),
            json.encodeToString(res)
        )
    }

    fun fetchData(context: Context): Colors {
        return try {
            val json = buildJson()
            json.decodeFromString<Colors>(context.readFile(withPrefix("colors.json")))
        } catch (e: Throwable) {
            // Returns the bundled colors without saving them, so each failed read parses the
            // resource again.
            defaultData(context)
        }
    }
}
