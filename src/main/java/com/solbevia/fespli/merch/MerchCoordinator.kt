/*
 * Wraps cart and address network calls as RxJava Observables, reading the API handle from the
 * store's current state on every call rather than keeping one. Each cart-changing call maps the
 * server response to a Cart and, in doOnNext, dispatches CartUpdated to the store, so the store's
 * cart list follows each change before subscribers see it. findOrCreateCart reuses the first cart
 * already in state and asks the server for a new empty cart only when there is none. When state
 * has no API, the cart methods return an error Observable instead of throwing.
 */
package com.solbevia.fespli.merch

import android.content.Context

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.CartParams
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.CustomerAddress
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.reducer.AppAction

import io.reactivex.Observable

/**
 * A coordinator for the merch cart and the user's address
 */
class MerchCoordinator(
    val store: AppStore
) {
    /**
     * Check if orderable merch is enabled
     */
    fun isEnabled(context: Context): Boolean {
        // Reads the flag from the current tenant at call time, so the answer follows tenant
        // changes in the store.
        return store.state.tenant.merchOrderEnabled
    }

    /**
     * Fetch user's address
     */
    fun retrieveUserAddress(context: Context): Observable<CustomerAddress> {
        // Unlike the cart methods, this goes through the primary tenant's API, built from the
        // given context, and wraps the response's data in a CustomerAddress.
        val api = store.state.primaryTenant.api(context)
        return api.userAddressApi.retrieve().map {
            CustomerAddress(it.data)
        }
    }

    /**
     * Retrieve a cart if exists or create a new cart
     */
    fun findOrCreateCart(): Observable<Cart> {
        // Only the first cart in state is reused. A newly created cart starts with no items and is
        // not dispatched to the store here.
        store.state.api?.let { api ->
            return store.state.carts.firstOrNull()
                ?.let { cart -> Observable.just(cart) }
                 ?: api.cartApi.createCart(CartParams(emptyList())).map { Cart.fromResponse(it) }
        } ?: return Observable.error(Exception("FespliApi isn't initialized"))
    }

    /**
     * Add an orderable to cart
     */
    fun addToCart(orderable: MerchOrderable) : Observable<Cart> {
        // Checked before any lookup so that a missing API gives an error without trying to create
        // a cart.
        store.state.api ?: return Observable.error(Exception("FespliApi isn't initialized"))

        // The increment runs only once a cart is known. A freshly created cart reaches the store
        // through the CartUpdated dispatched by the two-argument overload.
        return findOrCreateCart().flatMap { cart ->
            addToCart(cart, orderable)
        }
    }

    /**
     * Add an orderable to cart
     */
    fun addToCart(cart: Cart, orderable: MerchOrderable) : Observable<Cart> {
        // The item is identified by the orderable's id, and the server returns the whole updated
        // cart, which replaces the store's copy through CartUpdated.
        return store.state.api?.let { api ->
            api.cartApi.incrementCartItem(cart.id, IncrementCartItemParams(
                orderableId = orderable.id
            )) .map { Cart.fromResponse(it) }
                .doOnNext { store.dispatch(AppAction.CartUpdated(it)) }
        } ?: return Observable.error(Exception("FespliApi isn't initialized"))
    }

    /**
     * Remove an orderable from cart
     */
    fun removeFromCart(cart: Cart, orderable: MerchOrderable) : Observable<Cart> {
        // Mirrors the increment path, sending the orderable's id to the decrement endpoint and
        // dispatching the returned cart.
        return store.state.api?.let { api ->
            api.cartApi.decrementCartItem(cart.id, DecrementCartItemParams(
                orderableId = orderable.id
            )) .map { Cart.fromResponse(it) }
                .doOnNext { store.dispatch(AppAction.CartUpdated(it)) }
        } ?: return Observable.error(Exception("FespliApi isn't initialized"))
    }

    /**
     * Remove a cart item from cart
     */
    fun removeCartItem(cart: Cart, cartItem: CartItem) : Observable<Cart> {
        // Targets the line by the cart item's own id, not by orderable id as removeFromCart does.
        return store.state.api?.let { api ->
            api.cartApi.removeCartItem(cart.id, cartItem.id)
                .map { Cart.fromResponse(it) }
                .doOnNext { store.dispatch(AppAction.CartUpdated(it)) }
        } ?: return Observable.error(Exception("FespliApi isn't initialized"))
    }
}
