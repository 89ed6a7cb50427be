/*
 * Section keys for tickets or reservations, each with an optional name and a priority.
 */
package app.ticketorder

internal sealed class Section {
    data class TicketSection(val section: String?, val priority: Int) : Section()
    data class ReservationSection(val section: String?, val priority: Int) : Section()
}
