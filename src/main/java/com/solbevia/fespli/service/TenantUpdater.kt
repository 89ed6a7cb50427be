/*
 * Keeps the tenant record in step with the server through the RemoteConfigurable contract.
 * retrieveObservable fetches the tenant through the API held in the store's state, and
 * saveResource saves it to storage and dispatches it into the store. When the new tenant changes
 * lineupNeedsStageFilter or lineupSectionedBy, saveResource also refetches the timetable and
 * reloads the lineup. The store field must be set before either call, or both return error
 * observables.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.extension.forDb
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.LineupFilter
import com.solbevia.fespli.model.LineupState
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object TenantUpdater: RemoteConfigurable<APIResource<TenantData, Nothing, APIResourceMeta>> {
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType
        get() = RemoteResourceType.TENANT

    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override var disposable: Disposable? = null

    override var store: AppStore? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    /**
     * When meta or lastModifiedAt is missing, this falls back to the current time, so such a
     * resource counts as modified right now.
     */
    override fun remoteResourceModifiedAt(resource: APIResource<TenantData, Nothing, APIResourceMeta>) =
        resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun retrieveObservable(): Observable<APIResource<TenantData, Nothing, APIResourceMeta>> {
        // If any link from the store to the API is null, this returns an error observable instead
        // of throwing.
        return store?.state?.api?.tenantApi?.retrieveTenant() ?:
                Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun saveResource(resource: APIResource<TenantData, Nothing, APIResourceMeta>): Observable<APIResource<TenantData, Nothing, APIResourceMeta>> {
        // The state is captured before LoadTenant is dispatched, so oldTenant below is still the
        // previous tenant and the change check compares old with new.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // update timetable if the stage filter or lineupSectionedBy has been changed
        val oldTenant = state.tenant
        val tenant = Tenant(resource)
        state.stores.tenant.saveData(context, tenant)
        store?.dispatch(AppAction.LoadTenant(tenant))

        if (oldTenant.lineupNeedsStageFilter != tenant.lineupNeedsStageFilter ||
            oldTenant.lineupSectionedBy != tenant.lineupSectionedBy) {
            // Uses the sectioning of the tenant just saved.
            val lineupSectionedBy = tenant.lineupSectionedBy
            val schedules = state.stores.timetable.fetchData(context)
            // The captured state still holds the old tenant, so a copy carrying the new tenant is
            // passed to the fetch.
            TimetableUpdater.fetchTimetable(state.copy(tenant = tenant), lineupSectionedBy, context)
                .forDb()
                .subscribe({
                    // The saved schedules read above are passed through unchanged, and the filter
                    // is reset to a fresh LineupFilter; errors are only printed.
                    store?.dispatch(AppAction.LoadTimetable(
                        LineupState(
                            context,
                            it.first.master,
                            it.first.lineups,
                            it.first.filterSections,
                            LineupFilter()
                        ),
                        it.second, schedules))
                }, { it.printStackTrace() })
        }
        // Emits the resource at once without waiting for the timetable refetch started above.
        return Observable.just(resource)
    }
}
