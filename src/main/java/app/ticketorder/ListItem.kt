/*
 * The kinds of row in the tickets list. Each data class wraps one model, one bundle or plain
 * texts, and view holders pick the click handler by matching on the concrete type stored in a
 * view's tag.
 */
package app.ticketorder

import app.binding.ReservationOrderBundle
import app.binding.TicketBundle
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.TicketOrder

sealed class ListItem {
    data class SectionHeader(val title: String?, val subtitle: String?) : ListItem()

    data class TicketOrderItem(val order: TicketOrder) : ListItem()

    data class TicketBundleItem(val bundle: TicketBundle) : ListItem()

    data class ReservationOrderItem(val order: ReservationOrder) : ListItem()

    data class ReservationOrderBundleItem(val bundle: ReservationOrderBundle) : ListItem()

    data class PassBundleItem(val bundle: PassBundle) : ListItem()

    /**
     * Unlike title and message, buttonTitle may be null.
     */
    data class ActionItem(val title: String, val message: String, val buttonTitle: String?) : ListItem()
}
