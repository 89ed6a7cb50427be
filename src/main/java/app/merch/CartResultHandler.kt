/*
 * On a cart result, dismisses any action bar, then shows the added-to-cart message; a null cart
 * throws.
 */
package app.merch

import com.solbevia.fespli.model.Cart

class CartResultHandler(val fragment: MerchDetailFragment) : (Cart?) -> Unit {

    override fun invoke(cart: Cart?) {
        fragment.actionBar?.dismiss()
        fragment.showAddedToCartMessage(cart!!)
    }
}
