/*
 * Keeps the shop order list in sync with the remote API through a singleton RemoteConfigurable.
 * retrieveObservable fetches the orders through the API client held in the store's state.
 * saveResource turns the response into ShopOrder models, persists them in the order store and
 * dispatches them to the app state. remoteResourceModifiedAt reads the response timestamp from its
 * meta. Sign-in, sign-out and explicit retrieve events each call update(true), and store must be
 * assigned before any fetch or save can succeed.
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
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object ShopOrderUpdater : RemoteConfigurable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    /**
     * Bound to the main looper, so anything posted through this handler runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.SHOP_ORDER
    /**
     * These mutable fields live on a singleton object, so one timer, store, subscription and
     * disposable are shared across the whole process.
     */
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var disposable: Disposable? = null

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        // Falls back to the current time when meta or lastModifiedAt is null. For example, a
        // missing meta yields Date().time at the moment of the call.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // If store or its state is null, this returns an error observable and nothing is saved or
        // dispatched.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        val shopOrders = ShopOrder.fromCollectionResponse(resource)
        // Persists the orders before dispatching them, so the saved copy and the in-memory state
        // hold the same list.
        state.stores.shopOrder.saveData(context, shopOrders)
        store?.dispatch(AppAction.LoadShopOrders(shopOrders))
        // Emits the original response unchanged rather than the converted models.
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A null anywhere in the store, state, api or shopOrderApi chain gives an error observable
        // instead of a request.
        return store?.state?.api?.shopOrderApi?.retrieveShopOrders() ?: Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        // Runs the inherited event handling first, then triggers a refresh for the three events
        // below and ignores all others.
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.SignedIn -> this.update(true)
            is AppEvent.SignedOut -> this.update(true)
            is AppEvent.RetrieveShopOrders -> this.update(true)
            else -> {}
        }
    }
}
