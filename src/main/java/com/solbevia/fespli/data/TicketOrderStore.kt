/*
 * Persists the full list of TicketOrder as JSON in ticket_orders.json, with an optional name
 * prefix. loadDefaultDataIfNeeded writes an empty list only when the file is reported missing.
 * saveData replaces the whole file with the given list, so callers save the complete list, not
 * single orders. fetchData yields an empty list when reading or decoding fails, so an unreadable
 * file looks the same as having no orders.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.TicketOrder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class TicketOrderStore(val prefix: String?) {

    fun withPrefix(key: String): String =
        if (prefix == null) key else "${prefix}_$key"

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("ticket_orders.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, emptyList())
    }

    fun saveData(context: Context, data: List<TicketOrder>) {
        context.writeFile(
            withPrefix("ticket_orders.json"),
            buildJson().encodeToString(data)
        )
    }

    fun fetchData(context: Context): List<TicketOrder> {
        return kotlin.runCatching {
            buildJson().decodeFromString<List<TicketOrder>>(
                context.readFile(withPrefix("ticket_orders.json"))
            )
        }.getOrNull() ?: emptyList()
    }
}
