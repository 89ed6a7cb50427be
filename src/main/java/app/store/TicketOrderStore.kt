/*
 * Holds the storage file name for ticket orders, passed through stored.
 */
package app.store

data class TicketOrderStore(
    override val prefix: String?,
) : Store<Any> {
    fun ticketOrdersFileName(uid: String) = "ticket_orders.json".stored
}
