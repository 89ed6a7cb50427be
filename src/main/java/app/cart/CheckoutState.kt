/*
 * Closed set of checkout entries, each subclass carrying only its own data, so a when over
 * CheckoutState can cover every case without an else branch.
 */
package app.cart

import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.MerchSale
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.User

sealed class CheckoutState {
    /**
     * Single shared instance with no data, so equality is identity.
     */
    object EmptyState : CheckoutState()
    data class Account(val user: User) : CheckoutState()
    data class AccountAction(val canRegistration: Boolean) : CheckoutState()
    data class Customer(val address: CustomerAddress?) : CheckoutState()
    data class Payment(val method: String?) : CheckoutState()
    /**
     * As data classes, two Price entries with the same title and value compare equal and share a
     * hashCode.
     */
    data class Price(val title: String?, val value: Int) : CheckoutState()
    data class TotalPrice(val price: Int) : CheckoutState()
    data class PickupDateCell(val pickupDate: PickupDate?) : CheckoutState()
    data class MerchSaleCell(val sale: MerchSale?) : CheckoutState()
    data class Message(val message: String) : CheckoutState()
    data class Item(val cartItem: CartItem) : CheckoutState()
}
