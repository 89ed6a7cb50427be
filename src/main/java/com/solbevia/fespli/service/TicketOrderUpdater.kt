/*
 * Keeps the current user's ticket orders in step with the server. retrieveObservable fetches them
 * through the store's API, and saveResource converts the collection response into TicketOrder
 * models, saves them and dispatches them into the store. handleEvent forces an update when ticket
 * events arrive. The store field must be set before fetching or saving, or both return error
 * observables rather than throwing.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object TicketOrderUpdater: RemoteConfigurable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
    /**
     * A Handler on the main looper, so any work posted through it runs on the UI thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.TICKET_ORDER

    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override var disposable: Disposable? = null

    override var store: AppStore? = null

    /**
     * This only delegates to the interface default; the annotation lets an observed lifecycle call
     * it on each ON_START, and onAppStop is called the same way on ON_STOP.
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
     * Missing meta or timestamp falls back to the current time.
     */
    override fun remoteResourceModifiedAt(resource: APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>) =
        resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun retrieveObservable(): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        return store?.state?.api?.ticketOrderApi?.retrieveMyTicketOrders() ?:
                Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun saveResource(resource: APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val tickets = TicketOrder.fromCollectionResponse(resource)
        // The orders are saved to storage before LoadTicketOrders is dispatched, and the returned
        // observable emits the raw resource, not the converted list.
        state.stores.ticketOrder.saveData(context, tickets)
        store?.dispatch(AppAction.LoadTicketOrders(tickets))
        return Observable.just(resource)
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        // The interface's default handling runs first; then only TicketsUpdated and
        // RetrieveTickets call update(true), and every other event is ignored here.
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.TicketsUpdated -> update(true)
            is AppEvent.RetrieveTickets -> update(true)
            else -> {}
        }
    }
}
