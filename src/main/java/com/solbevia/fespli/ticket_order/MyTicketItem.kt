/*
 * Defines the closed set of rows the ticket list can show. ActionItem and SectionHeader carry only
 * display text. The other five each wrap a single order or bundle model. Because the class is
 * sealed, a when over MyTicketItem can be exhaustive, and the data classes compare rows by their
 * contents.
 */
package com.solbevia.fespli.ticket_order

import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderBundle
import com.solbevia.fespli.model.TicketBundle
import com.solbevia.fespli.model.TicketOrder

sealed class MyTicketItem {
    /**
     * buttonTitle is nullable, so an action row may have no button text.
     */
    data class ActionItem(
        val title: String,
        val message: String,
        val buttonTitle: String?
    ) : MyTicketItem()

    data class SectionHeader(
        val title: String?,
        val subtitle: String?
    ) : MyTicketItem()

    data class TicketOrderItem(
        val order: TicketOrder
    ) : MyTicketItem()

    data class TicketBundleItem(
        val bundle: TicketBundle
    ) : MyTicketItem()

    data class ReservationOrderItem(
        val order: ReservationOrder
    ) : MyTicketItem()

    data class ReservationOrderBundleItem(
        val bundle: ReservationOrderBundle
    ) : MyTicketItem()

    data class PassBundleItem(
        val bundle: PassBundle
    ) : MyTicketItem()
}
