/*
 * Keeps the ticket list in sync with the server through the RemoteConfigurable contract.
 * retrieveObservable fetches the user's tickets, and remoteResourceModifiedAt supplies the
 * response's timestamp. saveResource stores the converted tickets and pushes them into the store.
 * Ticket events from the store trigger a forced update, after the inherited event handling has
 * run.
 */
package com.solbevia.fespli.service

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.Timer

@SuppressLint("CheckResult")
class TicketUpdater : RemoteConfigurable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {

    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.TICKET
    override var store: AppStore? = null
    override var disposable: Disposable? = null

    override fun resourceModified(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Boolean {
        return super.resourceModified(resource)
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Long {
        // Milliseconds since the epoch; a response with no meta or no date counts as modified
        // right now.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        // apply returns its receiver, so the error branch below runs only when the store or its
        // state is null, never because saving produced nothing.
        store?.state?.apply {
            val tickets = Ticket.fromResponse(resource)
            stores.ticket.saveData(context, tickets)
            store?.dispatch(AppAction.LoadTickets(tickets))
        } ?: return Observable.error(Exception("state isn't initialized"))
        // Passes the same resource downstream so the caller's chain continues with the server
        // response unchanged.
        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> =
            store?.state?.api?.ticketApi?.myTickets() ?: Observable.error(Exception("FespliApi isn't initialized"))

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.TicketsUpdated -> update(true)
            is AppEvent.RetrieveTickets -> update(true)
            else -> {}
        }
    }
}
