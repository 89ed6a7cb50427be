/*
 * Keeps a locally stored list of used tickets as JSON, read and written through the app's
 * text-file helpers under a name passed through stored.
 */
package app.store

import android.content.Context
import app.api.API
import app.util.readTextFile
import app.util.writeTextFile
import com.solbevia.fespli.model.Ticket
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class TicketStore(override val prefix: String?) : Store<Any> {
    fun ticketsFileName(uid: String) = "tickets.json".stored

    /**
     * Any failure to read or decode the file yields an empty list instead of an exception.
     */
    fun loadUsedTickets(context: Context): List<Ticket> {
        try {
            val json = API.json()
            val jsonText = context.readTextFile("used_tickets.json".stored)
            val res = json.decodeFromString<List<Ticket>>(jsonText)
            return res
        } catch (e: Throwable) {
            // a missing or unreadable file counts as no used tickets
        }
        return listOf()
    }

    fun saveUsedTickets(context: Context, tickets: List<Ticket>) {
        // New tickets are appended without removing duplicates, and if the existing file can't be
        // read it is replaced by only the new tickets.
        val existing = loadUsedTickets(context).toMutableList()
        existing.addAll(tickets)

        val json = API.json()
        val jsonText = json.encodeToString(existing)
        context.writeTextFile("used_tickets.json".stored, jsonText)
    }
}
