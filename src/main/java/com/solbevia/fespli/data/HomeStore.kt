/*
 * Keeps a list of home items as JSON in a per-prefix file that is first filled from the bundled
 * raw home resource. Callers run loadDefaultDataIfNeeded so the file exists, then read it with
 * fetchData and write it with saveData. All of these use the same file name, built by withPrefix.
 * If reading or decoding fails, fetchData returns items decoded from the raw resource instead.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.R
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.HomeItem
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.io.InputStream

data class HomeStore(val prefix: String?) {
    /**
     * Joins prefix and key with an underscore, so prefix "en" turns "home.json" into
     * "en_home.json"; a null prefix leaves the key unchanged.
     */
    fun withPrefix(key: String): String {
        if (prefix == null) {
            return key
        }
        return "${prefix}_${key}"
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        val fileName = "home.json"
        // This only checks that the file exists, so a file that exists but holds bad JSON is not
        // replaced here.
        if (!context.doesFileExists(withPrefix(fileName))) {
            loadDefaultData(context)
        }
    }

    private fun loadDefaultData(context: Context) {
        saveData(context, defaultData(context))
    }

    private fun defaultData(context: Context): ArrayList<HomeItem> {
        val input: InputStream = context.resources.openRawResource(R.raw.home)
        val homeAPIResponse: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta> =
            buildJson().decodeFromString(input.bufferedReader().use { it.readText() })
        return ArrayList(HomeItem.fromResponse(homeAPIResponse))
    }

    fun saveData(context: Context, homeItems: ArrayList<HomeItem>) {
        context.writeFile(withPrefix("home.json"), buildJson().encodeToString(homeItems))
    }

    // Falls back to the bundled raw resource when the stored file can't be read or decoded.
    fun fetchData(context: Context): ArrayList<HomeItem> {
        return runCatching {
            val json = context.readFile(withPrefix("home.json"))
            buildJson().decodeFromString<ArrayList<HomeItem>>(json)
        }.getOrElse {
            // The default list is returned without being written back, so the stored file stays as
            // it was.
            defaultData(context)
        }
    }

    fun deleteData(context: Context) {
        context.deleteFile(withPrefix("home.json"))
    }
}
