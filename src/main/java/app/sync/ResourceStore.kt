/*
 * Gives each remote resource type a shared event-driven refresh cycle that runs on top of a
 * subscribed ListPresenter. setStore subscribes handleEvent to the store's events. App, tenant and
 * device events then decide whether fetchAllFromRemote should run, by comparing the remote
 * modification time, the app version name and the stored times in shared preferences. A fetch
 * records the sync time, the remote time and the version, and then persists the record; any error
 * resets both times to 0, so a later check refetches. notifyIfWaiting re-dispatches a retrieval
 * that was queued while another one was running.
 */
package app.sync

import android.content.Context
import app.core.StoreSubscription
import app.log.ResourceLog
import app.reducer.AppAction
import app.api2.AppEvent
import app.api2.AppState
import app.store.Store
import app.store.getResourceVersion
import app.store.setLastModifiedAt
import app.store.setLastUpdatedAt
import app.ui2.ListPresenter
import app.ui2.failure
import app.ui3.getVersionName
import app.ui3.observeOnMainThread
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.service.RemoteResourceType
import java.util.Date

/**
 * RemoteResource must be Timestamped because fetchAllFromRemote reads its timestamp() to store the
 * remote modification time.
 */
interface ResourceStore<RemoteResource: Timestamped, ResourceStoreType: Store<*>> {
    var observer: StoreSubscription?
    var stored: ListPresenter?
    var subscription: al.b_2?
    fun onRemoteMissing(context: Context)
    fun hasRemoteChanges(): Boolean
    fun saveRemoteResource(context: Context, remoteResource: RemoteResource): yk.f_2<RemoteResource>
    fun fetchLocalCopy(): yk.f_2<RemoteResource>
    fun initialize(context: Context)
    fun shouldReset(context: Context): Boolean
    fun onEvent(event: AppEvent, state: AppState)

    fun getResourceType(): RemoteResourceType
    fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long?
    fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long?
    fun needsRefresh(context: Context): Boolean

    fun getLastModifiedTime(): Long {
        // The key is the lowercased type name plus "_last_modified_at", so a type named FOO reads
        // "foo_last_modified_at". A missing store or value gives 0, so any positive remote
        // timestamp counts as newer.
        return stored?.state?.sharedPreferences?.getLong("${getResourceType().name.lowercase()}_last_modified_at", 0L) ?: 0L
    }

    fun handleEvent(event: AppEvent, state: AppState) {
        // onEvent runs after the branch below for every event, except when TenantLoaded or
        // DeviceRetrieved return early on a missing timestamp.
        when (event) {
            is AppEvent.Launch -> { /* skip */ }
            is AppEvent.Activated -> {
                try {
                    // Whether shouldReset asks for it or shouldReset or initialize throws, both
                    // stored times end up as 0.
                    if (shouldReset(state.context)) {
                        setRemoteLastModifiedAt(0L)
                        setLastSyncTime(0L)
                    }

                    initialize(state.context)
                } catch (error: Exception) {
                    setRemoteLastModifiedAt(0L)
                    setLastSyncTime(0L)
                }
            }
            is AppEvent.Deactivated -> {
                // dispose the running request
                subscription?.f()
            }
            is AppEvent.TenantLoaded -> {
                // TenantLoaded acts only when hasRemoteChanges is false and DeviceRetrieved only
                // when it is true, so a given resource follows just one of these two paths.
                if (!hasRemoteChanges()) {
                    val timestamp = getRemoteTimestamp(event.resourceLastModifiedAt)
                    if (timestamp == null) {
                        onRemoteMissing(state.context)
                        if (needsRefresh(state.context)) {
                            refreshFromRemote()
                        }
                        // Returning here also skips the onEvent call at the end.
                        return
                    }

                    val record = stored?.state?.context?.getVersionName()
                    val version = state.sharedPreferences.getResourceVersion(getResourceType())
                    val lastRefresh = getLastModifiedTime()

                    // Any one condition is enough: for example a remote timestamp of 2000 against
                    // a stored 1000 refreshes even with an unchanged version.
                    if (needsRefresh(state.context) || version != record || timestamp > lastRefresh) {
                        refreshFromRemote()
                    }
                }
            }
            is AppEvent.DeviceRetrieved -> {
                if (hasRemoteChanges()) {
                    val timestamp = toTimestamp(event.resourceLastModifiedAt)
                    if (timestamp == null) {
                        onRemoteMissing(state.context)
                        return
                    }

                    val record = stored?.state?.context?.getVersionName()
                    val version = state.sharedPreferences.getResourceVersion(getResourceType())
                    val lastRefresh = getLastModifiedTime()

                    if (needsRefresh(state.context) || version != record || timestamp > lastRefresh) {
                        refreshFromRemote()
                    }
                }
            }
            is AppEvent.Saved, is AppEvent.Deleted, is AppEvent.Started, is AppEvent.LoggedOut -> {
                // These events trigger a full refetch only for resources that report remote
                // changes.
                if (hasRemoteChanges()) {
                    refreshFromRemote()
                }
            }
            is AppEvent.RetrieveRemoteResource -> if (event.resourceType == getResourceType()) {
                subscription?.f()

                // re-request once finished if another retrieval is waiting
                val retrieval = jl.h_2(fetchAllFromRemote().observeOnMainThread()) { notifyIfWaiting() }
                // On error both stored times are reset to 0, so the next TenantLoaded or
                // DeviceRetrieved check sees any positive timestamp as newer and fetches again.
                val observer = gl.f_2(
                    { _: RemoteResource ->
                        ResourceLog.log("Succeed in retrieving ${getResourceType()}")
                    },
                    { error: Throwable ->
                        ResourceLog.log("Failed to retrieve ${getResourceType()}: ${error.message}")
                        setRemoteLastModifiedAt(0L)
                        setLastSyncTime(0L)
                    },
                    el.a_2.c
                )
                retrieval.b(observer)
                // Only the latest observer is kept, so Deactivated and the next retrieval act on
                // the most recent request.
                subscription = observer
            }
            else -> {}
        }

        onEvent(event, state)
    }

    /**
     * Follows the same fetch-and-reset flow as RetrieveRemoteResource, but without the
     * notifyIfWaiting follow-up when it finishes.
     */
    fun refreshFromRemote() {
        val source = fetchAllFromRemote().observeOnMainThread()
        val observer = gl.f_2(
            { _: RemoteResource ->
                ResourceLog.log("Successfully handle notification event: ${getResourceType().name}")
            },
            { error: Throwable ->
                ResourceLog.log("Failed to handle notification event: ${getResourceType().name}: ${error.message}")
                setRemoteLastModifiedAt(0L)
                setLastSyncTime(0L)
            },
            el.a_2.c
        )
        source.b(observer)
        subscription = observer
    }

    fun fetchAllFromRemote(): yk.f_2<RemoteResource> {
        // With no store attached, this returns a failure result instead of throwing.
        val state = stored?.state ?: return failure("Store doesn't exist")
        val version = stored?.state?.context?.getVersionName()
        // Sync time, remote modified time and version are saved before the record is persisted; on
        // a failure the subscribers' error handlers clear both stored times again.
        return fetchLocalCopy().k { record ->
            setLastSyncTime(Date().time)
            // A record without a timestamp stores 0.
            setRemoteLastModifiedAt(record.timestamp()?.time ?: 0L)
            // The app version name read before the fetch is written under the lowercased type name
            // plus "_version".
            state.sharedPreferences.edit().putString("${getResourceType().name.lowercase()}_version", version).apply()
            saveRemoteResource(state.context, record)
        }
    }

    fun setRemoteLastModifiedAt(value: Long) {
        stored?.state?.sharedPreferences?.setLastModifiedAt(getResourceType(), value)
    }

    fun setLastSyncTime(value: Long) {
        stored?.state?.sharedPreferences?.setLastUpdatedAt(getResourceType(), value)
    }

    fun setStore(store: ListPresenter) {
        stored = store
        // Any earlier subscription is disposed first, so events are not delivered twice after
        // re-attaching.
        stop()

        observer = store.observe(::handleEvent)
    }

    fun stop() {
        observer?.dispose()
        observer = null
    }

    fun notifyIfWaiting() {
        val store = stored ?: return
        // A dispatch happens only when this type is marked WAITING; a missing entry or any other
        // state does nothing.
        if (store.state.states[getResourceType()] == RemoteResourceState.WAITING) {
            store.dispatch(AppAction.RetrieveRemoteResource(getResourceType()))
        }
    }
}
