/*
 * Closed set of row kinds for the cart list, each carrying only the data its row needs.
 */
package com.solbevia.fespli.cart

import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.PickupDate
import com.solbevia.fespli.model.User

sealed class CartViewItem {
    /**
     * Object, not data class, because a spacer row carries no data.
     */
    object Space : CartViewItem()
    data class Account(val user: User) : CartViewItem()
    data class Item(val cartItem: CartItem) : CartViewItem()
    data class Price(val title: String?, val value: Int) : CartViewItem()
    data class TotalPrice(val price: Int) : CartViewItem()
    /**
     * These three cells take nullable values, so they can exist before a pickup date, address or
     * payment method is set.
     */
    data class PickupDateCell(val pickupDate: PickupDate?) : CartViewItem()
    data class Customer(val address: CustomerAddress?) : CartViewItem()
    data class Payment(val method: String?) : CartViewItem()
    data class AccountAction(val canRegistration: Boolean) : CartViewItem()
}
