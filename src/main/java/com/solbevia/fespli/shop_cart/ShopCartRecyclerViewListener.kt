/*
 * Callbacks for taps in the shop cart view: customer, payment, each item's minus, plus and remove
 * buttons, and sign-in or registration.
 */
package com.solbevia.fespli.shop_cart

import com.solbevia.fespli.model.ShopCartItem

interface ShopCartRecyclerViewListener {
    fun onCustomerClick()
    fun onPaymentClick()
    fun onShopCartItemMinusButtonClick(item: ShopCartItem)
    fun onShopCartItemPlusButtonClick(item: ShopCartItem)
    fun onShopCartItemRemoveButtonClick(item: ShopCartItem)
    fun onSignInButtonClick()
    fun onRegistrationButtonClick()
}
