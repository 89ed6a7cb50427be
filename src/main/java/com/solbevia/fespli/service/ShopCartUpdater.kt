/*
 * Keeps the user's shop carts in sync with the server using the same RemoteConfigurable pattern.
 * The interface defaults drive refreshes, while this object fetches carts, saves and dispatches
 * them, and reports the server timestamp. Sign-in, sign-out and explicit cart retrieval events
 * force a refresh. The included list is typed as ReservationIncludedData.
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
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object ShopCartUpdater : RemoteConfigurable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    /**
     * Since this is an object, the handler and the vars below form one shared set of refresh
     * state.
     */
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.SHOP_CART

    override fun update(force: Boolean) {
        super.update(force)
    }

    override var disposable: Disposable? = null
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null

    /**
     * Lets an observed lifecycle invoke the interface defaults on ON_START and ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * After the default handling, SignedIn, SignedOut and RetrieveShopCarts each call
     * update(true); other events are ignored.
     */
    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.SignedIn -> {
                update(true)
            }

            is AppEvent.SignedOut -> {
                update(true)
            }

            is AppEvent.RetrieveShopCarts -> {
                update(true)
            }
            else -> {}
        }
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val api = store?.state?.api
        // Without an API in state, the error goes through the observable rather than being thrown.
        api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.shopCartApi.retrieveShopCarts()
    }

    override fun saveResource(
        resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
    ): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state
        state ?: return Observable.error(Exception("state isn't initialized"))

        val context = state.context
        // Carts are converted once, saved locally, then dispatched. Unlike reservation orders, no
        // tasks are derived, and the input resource is re-emitted unchanged.
        val carts = ShopCart.fromCollectionResponse(resource)
        state.stores.shopCart.saveData(context, carts)
        store?.dispatch(AppAction.LoadShopCarts(carts))
        return Observable.just(resource)
    }

    override fun remoteResourceModifiedAt(
        resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
    ): Long {
        // Uses the server's lastModifiedAt in milliseconds, falling back to the current time when
        // meta or the timestamp is null.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }
}
