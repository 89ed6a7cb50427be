/*
 * Wraps one orderable and its options as a function that returns the cart with them added.
 */
package com.solbevia.fespli.model

import app.ui2.ListPresenter

class AddToCartFunction(
    val orderable: ShopOrderable,
    val options: ListPresenter
) : (ShopCart) -> ShopCart {
    override fun invoke(cart: ShopCart): ShopCart {
        return cart.addOrderable(orderable, options)
    }
}
