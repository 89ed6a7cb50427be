/*
 * Holds the complete list of Ticket as JSON in tickets.json, optionally prefixed so each prefix
 * gets its own file. A missing file is seeded with an empty list by loadDefaultDataIfNeeded. Each
 * saveData call rewrites the file with the list passed in. fetchData never throws, because any
 * failure while reading or decoding gives an empty list instead.
 */
package com.solbevia.fespli.data

import android.content.Context
import com.solbevia.fespli.api.buildJson
import com.solbevia.fespli.extension.doesFileExists
import com.solbevia.fespli.extension.readFile
import com.solbevia.fespli.extension.writeFile
import com.solbevia.fespli.model.Ticket
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class TicketStore(val prefix: String?) {

    /**
     * For example, prefix "x" yields "x_tickets.json".
     */
    fun withPrefix(key: String): String =
        if (prefix == null) key else "${prefix}_$key"

    fun loadDefaultDataIfNeeded(context: Context) {
        if (!context.doesFileExists(withPrefix("tickets.json"))) {
            loadDefaultData(context)
        }
    }

    fun loadDefaultData(context: Context) {
        saveData(context, emptyList())
    }

    fun saveData(context: Context, data: List<Ticket>) {
        context.writeFile(
            withPrefix("tickets.json"),
            buildJson().encodeToString(data)
        )
    }

    fun fetchData(context: Context): List<Ticket> {
        return kotlin.runCatching {
            buildJson().decodeFromString<List<Ticket>>(
                context.readFile(withPrefix("tickets.json"))
            )
        }.getOrNull() ?: emptyList()
    }
}
