/*
 * Callbacks that the cart list's rows invoke on taps: the item methods receive the tapped
 * CartItem, and the rest take no arguments.
 */
package com.solbevia.fespli.cart

import com.solbevia.fespli.model.CartItem

interface CartRecyclerViewListener {
    fun onSignInButtonClick()
    fun onRegistrationButtonClick()
    fun onCartItemMinusButtonClick(item: CartItem)
    fun onCartItemPlusButtonClick(item: CartItem)
    fun onCartItemRemoveButtonClick(item: CartItem)
    fun onPickupDateClick()
    fun onCustomerClick()
    fun onPaymentClick()
}
