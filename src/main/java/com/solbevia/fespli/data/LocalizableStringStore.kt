/*
 * Keeps one LocalizableStrings object as JSON in a per-prefix strings file that is first filled
 * from the bundled raw strings resource. loadDefaultDataIfNeeded writes the decoded resource when
 * the file is missing, and saveData overwrites the file. fetchData reads the file back, or falls
 * back to decoding the resource again.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.LocalizableStrings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.io.InputStream

data class LocalizableStringStore(val prefix: String?) {
    /**
     * A null prefix returns the key as it is; otherwise prefix "fr" gives "fr_strings.json".
     */
    fun withPrefix(key: String): String {
        if (prefix == null) {
            return key
        }
        return "${prefix}_${key}"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        val fileName = "strings.json"
        if (!context.doesFileExists(withPrefix(fileName))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    private fun defaultData(context: Context): LocalizableStrings {
        val input: InputStream = context.resources.openRawResource(R.raw.strings)
        // Unlike the list-based stores, this response carries a single data object rather than a
        // list, and its included type is Nothing.
        val localizableStringAPIResponse: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta> =
            buildJson().decodeFromString(input.bufferedReader().use { it.readText() })
        return LocalizableStrings(localizableStringAPIResponse)
    }

    fun saveData(context: Context, res: LocalizableStrings) {
        context.writeFile(withPrefix("strings.json"), buildJson().encodeToString(res))
    }

    // Falls back to the bundled raw resource when the stored file can't be read or decoded.
    fun fetchData(context: Context): LocalizableStrings {
        return runCatching {
            val data = context.readFile(withPrefix("strings.json"))
            buildJson().decodeFromString<LocalizableStrings>(data)
        }.getOrElse {
            // Any exception from reading or decoding lands here, and the decoded default is
            // returned but not saved.
            defaultData(context)
        }
    }
}
