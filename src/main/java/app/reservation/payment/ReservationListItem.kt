/*
 * A closed set of row types for the reservation order list: three wrap a whole ReservationOrder,
 * DividerItem is one shared object, and Fee holds an optional title and amount.
 */
package app.reservation.payment

import com.solbevia.fespli.model.ReservationOrder

sealed class ReservationListItem {
    data class Cell(val order: ReservationOrder) : ReservationListItem()
    data class TotalPrice(val order: ReservationOrder) : ReservationListItem()
    data class SectionHeader(val order: ReservationOrder) : ReservationListItem()
    object DividerItem : ReservationListItem()
    data class Fee(val title: String? = null, val value: Long? = null) : ReservationListItem()
}
