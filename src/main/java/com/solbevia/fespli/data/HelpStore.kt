/*
 * Stores help entries and their categories as two app-private JSON files, seeded from one bundled
 * raw resource in API response form. Categories are built from the response first, so that
 * Help.fromAPIResponse can receive them when it builds the entries. saveData writes both lists and
 * fetchData reads both back. If either the read or the decode fails, both lists are rebuilt
 * together from the resource.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class HelpStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        return prefix?.let { "${it}_$key" } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // Whether to seed depends only on helps.json; help_categories.json is not checked here.
        if (!context.doesFileExists(withPrefix("helps.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val (helps, helpCategories) = defaultData(context)
        saveData(context, helps, helpCategories)
    }

    private fun defaultData(context: Context) = context.resources.openRawResource(R.raw.helps).use {
        val text = it.bufferedReader().readText()
        buildJson().decodeFromString<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>(text).let { response ->
            val helpCategories = HelpCategory.fromAPIResponse(response)
            val helps = Help.fromAPIResponse(response, helpCategories)
            // return@use leaves the use block with the pair, so the stream is closed before the
            // Pair is returned.
            return@use helps to helpCategories
        }
    }

    fun saveData(context: Context, items: List<Help>, categories: List<HelpCategory>) {
        val itemsText = buildJson().encodeToString(items)
        context.writeFile(withPrefix("helps.json"), itemsText)
        val helpCategoriesText = buildJson().encodeToString(categories)
        context.writeFile(withPrefix("help_categories.json"), helpCategoriesText)
    }

    fun fetchData(context: Context): Pair<List<Help>, List<HelpCategory>> {
        // Categories come from their own file rather than from the entries, so both files must
        // read and decode for the saved data to be used.
        return runCatching {
            val itemsText = context.readFile(withPrefix("helps.json"))
            val helps = buildJson().decodeFromString<List<Help>>(itemsText)
            val helpCategoriesText = context.readFile(withPrefix("help_categories.json"))
            val helpCategories = buildJson().decodeFromString<List<HelpCategory>>(helpCategoriesText)
            helps to helpCategories
        }.getOrNull() ?: defaultData(context)
    }
}
