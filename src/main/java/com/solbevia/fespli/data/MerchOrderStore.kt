/*
 * Persists merchandise order history as one JSON list in app-private storage, namespaced by the
 * optional prefix. There are no bundled defaults: seeding, clearing and read failures all yield an
 * empty list.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.MerchOrder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Stores merchandise order history to app's internal storage.
 */
data class MerchOrderStore(val prefix: String?) {
    fun withPrefix(key: String): String {
        return prefix?.let {
            "${it}_$key"
        } ?: key
    }

    fun loadDefaultDataIfNeeded(context: Context) {
        // An existing file is kept even if its contents cannot be decoded.
        if (!context.doesFileExists(withPrefix("merch_orders.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        // Start with an empty order list
        saveData(context = context, data = emptyList())
    }

    fun saveData(context: Context, data: List<MerchOrder>) {
        val json = buildJson()
        // Each save rewrites the whole history, so callers pass the complete list, not just new
        // orders.
        context.writeFile(withPrefix("merch_orders.json"), json.encodeToString(data))
    }

    fun fetchData(context: Context): List<MerchOrder> {
        return kotlin.runCatching {
            val json = buildJson()
            json.decodeFromString<List<MerchOrder>>(context.readFile(withPrefix("merch_orders.json")))
        }.getOrElse {
            // Return empty list if file doesn't exist or parsing fails
            emptyList()
        }
    }

    /**
     * Writes an empty list rather than deleting the file, so loadDefaultDataIfNeeded still finds
     * the file afterwards.
     */
    fun clear(context: Context) {
        saveData(context = context, data = emptyList())
    }
}
