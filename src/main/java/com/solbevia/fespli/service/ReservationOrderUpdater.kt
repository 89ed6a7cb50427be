/*
 * Keeps the user's reservation orders in sync with the server as a RemoteConfigurable singleton.
 * The interface's default methods drive the refresh. This object supplies the fetch in
 * retrieveObservable, the persistence and state dispatch in saveResource, and the server timestamp
 * in remoteResourceModifiedAt. handleEvent forces a refresh after app events that can change
 * reservations. store must be assigned before any refresh, otherwise both fetch and save emit
 * errors.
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
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Task
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object ReservationOrderUpdater : RemoteConfigurable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.RESERVATION_ORDER

    override fun update(force: Boolean) {
        super.update(force)
    }

    /**
     * Being fields of an object, these hold one shared set of refresh state per process.
     */
    override var disposable: Disposable? = null
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null

    /**
     * The annotation lets a lifecycle this object observes call the interface default on ON_START;
     * ON_STOP below works the same way.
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
     * The default handling runs first. Then ticket updates, pass cancellations and reservation
     * fetch, create and cancel events each force a refresh, and all other events are ignored.
     */
    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        when (event) {
            is AppEvent.TicketsUpdated -> {
                update(true)
            }

            is AppEvent.Reservation -> {
                when (event.reservation) {
                    is ReservationEvent.Fetching -> {
                        update(true)
                    }

                    is ReservationEvent.ReservationOrdersCreated -> {
                        update(true)
                    }

                    is ReservationEvent.ReservationOrderCanceled -> {
                        update(true)
                    }

                    else -> {}
                }
            }

            is AppEvent.PassCanceled -> {
                update(true)
            }

            else -> {}
        }
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val api = store?.state?.api
        // A missing store or API becomes an error observable instead of a throw, so the failure
        // travels down the Rx chain.
        api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.reservationOrderApi.fetchReservationOrders()
    }

    override fun saveResource(
        resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
    ): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state
        state ?: return Observable.error(Exception("state isn't initialized"))

        // Orders are written to local storage before being dispatched, and tasks are built from
        // the raw response rather than from the orders. The unchanged resource is re-emitted so
        // the chain continues.
        val orders = ReservationOrder.fromResponse(resource)
        state.stores.reservationOrder.saveData(state.context, orders)
        store?.dispatch(AppAction.LoadReservationOrders(orders))
        store?.dispatch(AppAction.LoadReservationTasks(Task.fromReservationOrdersResponse(resource)))
        return Observable.just(resource)
    }

    override fun remoteResourceModifiedAt(
        resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>
    ): Long {
        // Gives milliseconds since the epoch from the server's lastModifiedAt; when meta or the
        // timestamp is null, the current time is used instead.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }
}
