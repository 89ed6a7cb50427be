/*
 * Keeps locally stored merch orders in step with the server as a RemoteConfigurable singleton.
 * retrieveObservable fetches the order collection through the store's API. saveResource turns the
 * response into MerchOrder models, persists them and dispatches them into app state.
 * remoteResourceModifiedAt gives the response's modification time. The store field must be set
 * first: while it is null, both the fetch and the save return an error Observable instead of
 * throwing.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

object MerchOrderUpdater: RemoteConfigurable<APIResource<List<APIResourceData<MerchOrderAttributes,MerchOrderRelationships>>,List<ReservationIncludedData>, APIResourceMeta>> {
    override var store: AppStore?=null
    override val handler = Handler(Looper.getMainLooper())
    override var disposable:Disposable?=null
    override var timer:Timer?=null
    override var subscription: Subscription?=null
    override val resourceType= RemoteResourceType.MERCH_ORDER

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<MerchOrderAttributes,MerchOrderRelationships>>,List<ReservationIncludedData>, APIResourceMeta>> {
        // If the store, its state or its API is missing, the elvis return sends the failure to
        // subscribers through onError.
        val api=store?.state?.api?:return Observable.error(Exception("FespliApi isn't initialized"))
        return api.merchOrderApi.retrieveMerchOrders()
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state=store?.state
            ?:return Observable.error(Exception("state isn't initialized"))
        val merchOrders = MerchOrder.fromCollectionResponse(resource)
        // The same list is written to the merch order store and then dispatched, so persisted data
        // and in-memory state match.
        state.stores.merchOrder.saveData(state.context, merchOrders)
        store?.dispatch(AppAction.LoadMerchOrders(merchOrders))
        // Passes the unchanged response on, so the rest of the chain still gets the original
        // resource.
        return Observable.just(resource)
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>):Long{
        // Uses the current time when meta or lastModifiedAt is absent, so an untimestamped
        // response counts as modified now.
        return resource.meta?.lastModifiedAt?.time?:Date().time
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        // The inherited handling runs first for every event, then the order-specific cases below.
        super.handleEvent(event, state)
        // Sign-in, sign-out and an explicit RetrieveMerchOrders all call update(true); any other
        // event gets only the inherited handling.
        when (event) {
            is AppEvent.SignedIn -> {
                update(true)
            }
            is AppEvent.SignedOut -> {
                update(true)
            }
            is AppEvent.RetrieveMerchOrders -> {
                update(true)
            }
            else -> {}
        }
    }
}
