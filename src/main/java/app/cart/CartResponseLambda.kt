/*
 * Turns an API response into a Cart and announces it to the fragment's dispatcher.
 */
package app.cart

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Cart
import core.Fragments
import events.CartEvent
import kotlin.jvm.internal.Lambda

class CartResponseLambda(val fragment: app.cart.CartFragment) : Lambda<Cart>(1), Function1<APIResource<Cart?>, Cart> {
	override fun invoke(response : APIResource<Cart?>) : Cart {
		val cart = Cart.fromResource(response)
		// If no dispatcher is found, no event is sent, but the cart is still returned.
		Fragments.findDispatcher(fragment)?.dispatch(CartEvent.Updated(cart))
		return cart
	}
}
