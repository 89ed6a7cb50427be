/*
 * Keeps the signed-in user's carts in sync: retrieveObservable fetches the cart collection, and
 * saveResource turns it into Cart models, saves them in the state's cart store and dispatches
 * LoadCarts. The inherited RemoteConfigurable members drive when these run, using the handler,
 * timer, subscription, store and disposable here. handleEvent also forces a refresh on an explicit
 * retrieve request and on sign-in or sign-out. A null store or api makes either step emit an error
 * instead of data.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object CartUpdater : RemoteConfigurable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.CART
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var timer: Timer? = null
    override var subscription: Subscription? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        // With no lastModifiedAt in meta, the current time in milliseconds is used.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.cartApi.retrieveCarts()
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Without a state nothing is saved or dispatched, and the chain ends with an error.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val carts = Cart.fromCollectionResponse(resource)
        // Saving before the dispatch means the stored copy already holds these carts when
        // LoadCarts reaches the reducers.
        state.stores.cart.saveData(state.context, carts)
        store?.dispatch(AppAction.LoadCarts(carts))
        return Observable.just(resource)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * The inherited handling runs first. RetrieveCarts, SignedIn and SignedOut each call
     * update(true), and every other event is ignored.
     */
    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.RetrieveCarts,
            is AppEvent.SignedIn -> update(true)
            is AppEvent.SignedOut -> update(true)
            else -> {}
        }
    }
}
