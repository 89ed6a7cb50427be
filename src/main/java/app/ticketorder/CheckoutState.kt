/*
 * Defines the closed set of row models a checkout list can hold, each variant carrying only the
 * data its row shows. Because the class is sealed, a when over CheckoutState can cover every
 * variant without an else branch.
 */
package app.ticketorder

import com.solbevia.fespli.model.TicketOrderItem
import com.solbevia.fespli.model.TicketOrderable
import com.solbevia.fespli.model.TicketOrderableCategory

sealed class CheckoutState {
    data class Category(val category: TicketOrderableCategory) : CheckoutState()
    /**
     * canAdd and canRemove are stored as given, and nothing here checks them against quantity.
     */
    data class Orderable(val orderable: TicketOrderable, val quantity: Int, val canAdd: Boolean, val canRemove: Boolean) : CheckoutState()
    data class OrderItem(val index : Int, val orderItem : TicketOrderItem, val category: TicketOrderableCategory) : CheckoutState()
    data class Quantity(val title: String, val value: Int, val canAdd: Boolean, val canRemove: Boolean) : CheckoutState()
    data class Price(val title: String?, val value: Int) : CheckoutState()
    object EmptyState : CheckoutState()
    data class Info(val title: String?, val detail: String?) : CheckoutState()
    data class Customer(val userAddress: String?, val editable : Boolean) : CheckoutState()
    data class Payment(val method: String?, val editable: Boolean) : CheckoutState()
}
