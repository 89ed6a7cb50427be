/*
 * Stores information entries and their categories as two JSON files that share a per-prefix name
 * and are first filled from the bundled raw information resource. The raw resource holds one API
 * response whose included data carries the categories. The categories are built first and passed
 * in when the entries are built. saveData writes both files, and fetchData reads both back. If
 * either read or decode throws, fetchData returns the defaults from the raw resource.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.io.InputStream

data class InformationStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        if (prefix == null) {
            return key
        }
        return "${prefix}_${key}"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        val fileNameInformation = "information.json"
        // Only information.json is checked, so a missing categories file on its own does not
        // refill the files. fetchData still covers that case by falling back to the defaults.
        if (!context.doesFileExists(withPrefix(fileNameInformation))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val data = defaultData(context)
        saveData(context, data.first, data.second)
    }

    private fun defaultData(context: Context): Pair<List<Information>, List<InformationCategory>> {
        val input: InputStream = context.resources.openRawResource(R.raw.information)
        val informationResponse: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta> =
            buildJson().decodeFromString(input.bufferedReader().use { it.readText() })
        val categories = InformationCategory.fromAPIResponse(informationResponse)
        // Returned as (entries, categories), the same order that saveData takes and fetchData
        // returns.
        return Information.fromAPIResponse(informationResponse, categories) to categories
    }

    fun saveData(context: Context, items: List<Information>, categories: List<InformationCategory>) {
        val json = buildJson()
        // Entries and categories go to separate files, and fetchData returns stored data only when
        // both files are present and decode.
        context.writeFile(withPrefix("information.json"), json.encodeToString(items))
        context.writeFile(withPrefix("information_categories.json"), json.encodeToString(categories))
    }

    // Falls back to the bundled raw resource when either stored file can't be read or decoded.
    fun fetchData(context: Context): Pair<List<Information>, List<InformationCategory>> {
        return runCatching {
            val json = buildJson()
            val information = context.readFile(withPrefix("information.json"))
            val categories = context.readFile(withPrefix("information_categories.json"))
            json.decodeFromString<List<Information>>(information) to json.decodeFromString<List<InformationCategory>>(
                categories
            )
        }.getOrElse {
            // The defaults are returned without being written, so the stored files stay as they
            // are.
            defaultData(context)
        }
    }
}
