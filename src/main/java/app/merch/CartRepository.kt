/*
 * Adds a merch orderable to the cart through the API, reusing the first cart in store state or
 * creating one when there is none. Each updated cart is pushed to the app store, and every failure
 * path calls ResourceStore.notifyIfWaiting for CartSync.
 */
package app.merch

import android.content.Context
import app.api2.Action
import app.sync.CartSync
import app.sync.ResourceStore
import app.ui2.AppStore
import app.ui2.failure
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.CartParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.MerchOrderable
import io.reactivex.rxjava3.core.Single

/**
 * Cart operations against the API. Updated carts are dispatched to the store as
 * [Action.CartUpdated].
 */
class CartRepository(
    val services: AppStore
) {
    fun createCartAndAddOrderable(orderable: MerchOrderable): Single<Cart> {
        // With no API client in state, the method ends here with failure(...) and sends no
        // request.
        val api = services.state.api ?: return failure("FespliApi isn't initialized")
        val existingCart = services.state.carts.firstOrNull()
        // Only an empty cart list leads to a create call with default CartParams.
        val createCartReq = when {
            existingCart != null -> Single.just(existingCart)
            else -> api.cartService.create(CartParams())
                .map { resource: APIResource -> Cart.from(resource) }
                .doOnError {
                    ResourceStore.notifyIfWaiting(CartSync)
                }
        }
        // Errors from the create step and from addOrderableToCart both pass through this handler,
        // on top of their own handlers.
        return createCartReq
            .flatMap({ addOrderableToCart(it, orderable) })
            .doOnError {
                ResourceStore.notifyIfWaiting(CartSync)
            }
    }

    fun addOrderableToCart(cart: Cart, orderable: MerchOrderable): Single<Cart> {
        val api = services.state.api ?: return failure("FespliApi isn't initialized")
        // The dispatch happens inside map, so the store holds the updated cart before the
        // subscriber receives it.
        return api.cartService.incrementItem(cart.id, IncrementCartItemParams(orderable.id))
            .map { resource: APIResource ->
                Cart.from(resource).also { updatedCart ->
                    services.offer(Action.CartUpdated(updatedCart))
                }
            }
            .doOnError {
                ResourceStore.notifyIfWaiting(CartSync)
            }
    }

    /**
     * Answers only from the merch cart items already in store state, with no request.
     */
    fun hasCartItems(context: Context) = services.state.merch.cartItems.isNotEmpty()
}
