/*
 * On a loaded cart, dismisses any shown dialog, stores the cart and re-renders the fragment.
 */
package app.checkout

import com.solbevia.fespli.model.ShopCart

class CartLoadedHandler(val fragment: ShopCartFragment) : Function1<ShopCart, Unit> {
    override fun invoke(p1: ShopCart) {
        fragment.dialog?.dismiss()
        fragment.cart = p1
        fragment.renderCart()
    }

}
