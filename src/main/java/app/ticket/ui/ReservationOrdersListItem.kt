/*
 * Sealed list rows: a top header, section headers, one row per ReservationOrder and an empty-state
 * message.
 */
package app.ticket.ui

import com.solbevia.fespli.model.ReservationOrder

sealed class ReservationOrdersListItem {
    data class Header(val title: String?) : ReservationOrdersListItem()
    data class SectionHeader(val title: String?) : ReservationOrdersListItem()
    data class Item(val order: ReservationOrder) : ReservationOrdersListItem()
    data class NoItemMessage(val message: String?) : ReservationOrdersListItem()
}
