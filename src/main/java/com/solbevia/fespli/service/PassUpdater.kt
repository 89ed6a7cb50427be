/*
 * Keeps the app's pass list in step with the server. retrieveObservable first uploads the locally
 * recorded used passes, then removes the uploaded ones from the local used list, and only after
 * that fetches the passes. saveResource writes the fetched passes to the pass store and dispatches
 * LoadPasses so app state matches. The subscription, disposable, timer and main-thread handler
 * fields are state that RemoteConfigurable requires. store must be assigned before any call, or
 * each pipeline emits an error.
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
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Pass
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.ReservationEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object PassUpdater : RemoteConfigurable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override val resourceType = RemoteResourceType.PASS
    override var subscription: Subscription? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override val handler: Handler = Handler(Looper.getMainLooper())

    override var store: AppStore? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun resourceModified(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Boolean = super.resourceModified(resource)

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        // A response whose meta or lastModifiedAt is null is reported as modified at the moment of
        // the check.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Without state nothing is saved or dispatched, and the caller receives the error instead
        // of the resource.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        val passes = Pass.fromResponses(resource)
        // The passes are persisted first and then dispatched, so local storage and app state hold
        // the same list.
        state.stores.pass.saveData(context, passes)
        store?.dispatch(AppAction.LoadPasses(passes))

        return Observable.just(resource)
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // state is already known to be non-null here, so this only fails when the api is missing.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return sendUsedPasses()
                .flatMap { sent ->
                    // Only the uploaded used records are cleared, after the upload emits, so a failed
                    // upload leaves them, and a pass used while it ran, for the next attempt.
                    val left = state.stores.pass.fetchUsedData(state.context).filter { it.id !in sent }
                    // Clearing and re-adding rewrites the used list. For example, if 3 and 5 were
                    // sent and pass 7 was used during the upload, the list is read as [3, 5, 7],
                    // left is [7], and only 7 remains.
                    state.stores.pass.clearUsedData(state.context)
                    state.stores.pass.addUsedData(state.context, left)
                    // The fetch runs only after the upload emits, so an upload error ends the
                    // chain without fetching passes.
                    api.passApi.fetchPasses()
                }
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        // Ticket updates, reservation fetches, reservation order creation or cancellation, and
        // pass cancel or use events each call update(true); other events only reach the inherited
        // handler.
        when (event) {
            is AppEvent.TicketsUpdated -> {
                update(true)
            }
            is AppEvent.Reservation -> when (event.reservation) {
                is ReservationEvent.Fetching ->
                    update(true)
                is ReservationEvent.ReservationOrdersCreated ->
                    update(true)
                is ReservationEvent.ReservationOrderCanceled ->
                    update(true)
                else -> {}
            }
            is AppEvent.PassCanceled -> {
                update(true)
            }
            is AppEvent.PassUsed -> {
                update(true)
            }
            else -> {}
        }
    }

    /**
     * Emits the ids it uploaded rather than the server's reply, so the caller can tell which used
     * records were sent.
     */
    fun sendUsedPasses(): Observable<List<Int>> {
        val state = store?.state ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val api = state.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val context = state.context

        // The ids are read once, before the request; an empty list still sends a bundle request
        // with no ids.
        val passIds = state.stores.pass.fetchUsedData(context).map { it.id }
        return api.passApi.usePassBundle(PassBundleParams(passIds)).map { passIds }
    }
}
