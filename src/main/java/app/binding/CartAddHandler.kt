/*
 * Dispatches each cart to the list presenter as a ShopCartUpdated action and passes the same cart
 * through unchanged.
 */
package app.binding

import app.api2.Action
import app.ui2.ListPresenter
import com.solbevia.fespli.model.ShopCart

class CartAddHandler(private val cartSink: ListPresenter) : ((ShopCart) -> (ShopCart)) {
    override fun invoke(cart: ShopCart): ShopCart {
        cartSink.dispatch(Action.ShopCartUpdated(cart))
        return cart
    }
}
