package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Pass
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Holds the passes, and the passes used offline that are not yet sent to the server, as JSON lists
 * in app-private files named from the optional prefix.
 */
data class PassStore(val prefix: String?) {
    fun withPrefix(key: String) = prefix?.let { "${it}_$key" } ?: key

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("passes.json"))) {
            saveData(context, listOf())
        }
    }

    fun saveData(context: Context, data: List<Pass>) {
        context.writeFile(withPrefix("passes.json"), buildJson().encodeToString(data))
    }

    fun fetchData(context: Context): List<Pass> = read(context, "passes.json")

    /**
     * Appends to the used list; PassUpdater sends the list and then clears it.
     */
    fun addUsedData(context: Context, data: List<Pass>) {
        context.writeFile(withPrefix("used_passes.json"), buildJson().encodeToString(fetchUsedData(context) + data))
    }

    fun fetchUsedData(context: Context): List<Pass> = read(context, "used_passes.json")

    fun clearUsedData(context: Context) {
        context.writeFile(withPrefix("used_passes.json"), buildJson().encodeToString(listOf<Pass>()))
    }

    // A missing or undecodable file reads as an empty list.
    private fun read(context: Context, name: String): List<Pass> = runCatching {
        buildJson().decodeFromString<List<Pass>>(context.readFile(withPrefix(name)))
    }.getOrNull() ?: listOf()
}
