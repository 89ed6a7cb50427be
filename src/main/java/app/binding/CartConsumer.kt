/*
 * A cart-to-cart function that hands each cart to the presenter as a ShopCartUpdated action, then
 * returns that same cart unchanged.
 */
package app.binding

import app.api2.Action
import app.ui2.ListPresenter
import com.solbevia.fespli.model.ShopCart

class CartConsumer(val handler: ListPresenter) : (ShopCart) -> ShopCart {
    override fun invoke(cart: ShopCart): ShopCart {
        handler.dispatch(Action.ShopCartUpdated(cart))
        return cart
    }
}
