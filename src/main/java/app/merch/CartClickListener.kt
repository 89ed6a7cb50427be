/*
 * Opens the cart overlay when a view is clicked. It reads the first cart from the AppState held by
 * the fragment's host store and pushes a new CartFragment with that cart under the "cart"
 * argument. The overlay is pushed only when the fragment's activity is a
 * QuestionnaireFragmentHost; otherwise the click does nothing.
 */
package app.merch

import android.os.Bundle
import android.view.View
import app.api2.AppState
import app.cart.CartFragment
import app.ui2.QuestionnaireFragmentHost
import app.ui3.getHostInterface

class CartClickListener(val fragment: MerchDetailFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val merchDetailFragment = MerchDetailFragment.Companion
        val fragment = fragment

        val store = getHostInterface(fragment)
        // The cart stays null when there is no host store, the state is null, the carts are null
        // or the list is empty; a null cart is still passed to the overlay.
        var cart = if (store != null) {
            val properties = store.state as AppState?
            val carts = properties?.carts
            if (properties != null && carts != null) {
                carts.firstOrNull()
            } else {
                null
            }
        } else {
            null
        }

        val activity = fragment.activity
        val host = if (activity is QuestionnaireFragmentHost) activity else null
        if (host != null) {
            val cartFragment = CartFragment()
            cartFragment.arguments = Bundle().apply {
                putParcelable("cart", cart)
            }
            host.pushOverlayFragment(cartFragment)
        }
    }
}
