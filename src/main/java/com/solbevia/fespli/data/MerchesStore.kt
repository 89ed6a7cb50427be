/*
 * Keeps a merch snapshot of items, banners and categories as three JSON files in app storage, with
 * file names namespaced by an optional prefix. Defaults come from a bundled raw resource, decoded
 * as an API response and split into the three lists. loadDefaultDataIfNeeded seeds storage once,
 * saveData writes the files, fetchData reads them back or falls back to the defaults, and
 * deleteData removes all three.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class MerchesStore(val prefix: String?) {
    /**
     * Prefix "abc" turns "merches.json" into "abc_merches.json"; a null prefix leaves the name
     * unchanged.
     */
    fun withPrefix(key: String): String {
        return if (prefix == null) key else "${prefix}_$key"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // Only the items file is checked, so a missing banner or category file on its own does not
        // trigger seeding.
        if (!context.doesFileExists(withPrefix("merches.json"))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        val merches = defaultData(context)
        saveData(context, merches)
    }

    private fun defaultData(context: Context): MerchState {
        val jsonText: String = context.resources.openRawResource(R.raw.merches).bufferedReader().use { it.readText() }
        val json = buildJson()
        // The bundled file has the same shape as an API response, so the model factory methods for
        // live data build the state from it.
        val response = json.decodeFromString<APIResource<List<MerchData>, Nothing, MerchMeta>>(jsonText)
        val items = MerchItem.fromAPIResponse(response)
        val banners = Banner.fromMerchesResponse(response)
        val categories = MerchCategory.fromResponse(response)
        return MerchState(
            items = items,
            banners = banners,
            categories = categories
        )
    }

    fun saveData(context: Context, merch: MerchState) {
        val json = buildJson()
        context.writeFile(withPrefix("merches.json"), json.encodeToString(merch.items))
        context.writeFile(withPrefix("merch_banners.json"), json.encodeToString(merch.banners))
        context.writeFile(withPrefix("merch_categories.json"), json.encodeToString(merch.categories))
    }

    fun fetchData(context: Context): MerchState {
        // A failure reading or decoding any one of the three files discards the other two as well
        // and returns the bundled defaults, which are not written back.
        return runCatching {
            val json = buildJson()
            MerchState(
                items = json.decodeFromString<List<MerchItem>>(context.readFile(withPrefix("merches.json"))),
                banners = json.decodeFromString<List<Banner>>(context.readFile(withPrefix("merch_banners.json"))),
                categories = json.decodeFromString<List<MerchCategory>>(context.readFile(withPrefix("merch_categories.json")))
            )
        }.getOrElse { defaultData(context) }
    }

    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("merches.json"))
        context.deleteFile(withPrefix("merch_banners.json"))
        context.deleteFile(withPrefix("merch_categories.json"))
    }
}
