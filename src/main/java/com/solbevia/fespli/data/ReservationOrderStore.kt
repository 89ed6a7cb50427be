/*
 * Stores reservation orders as one JSON list in a file named with an optional prefix, first
 * creating it as an empty list when absent. fetchData returns an empty list whenever the file
 * cannot be read or decoded, while saveData overwrites the whole list.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.ReservationOrder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class ReservationOrderStore(val prefix: String?) {
    fun withPrefix(key: String) = prefix?.let { "${it}_$key" } ?: key

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("reservation_orders.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, listOf())
    }

    fun saveData(context: Context, data: List<ReservationOrder>) {
        val json = buildJson()
        context.writeFile(withPrefix("reservation_orders.json"), json.encodeToString(data))
    }

    fun fetchData(context: Context): List<ReservationOrder> {
        return runCatching {
            val json = buildJson()
            // Read and decode errors are caught by runCatching, so callers cannot tell a missing
            // or unreadable file from having no orders.
            json.decodeFromString<List<ReservationOrder>>(context.readFile(withPrefix("reservation_orders.json")))
        }.getOrNull() ?: listOf()
    }
}
