/*
 * Syncs the app resource. fetchLocalCopy takes the API from the state of the ListPresenter given
 * to setStore, fetches the "android" app resource, dispatches LoadApp with its data and passes the
 * resource on unchanged. setStore has to run before any fetch, or fetchLocalCopy fails.
 * needsRefresh, shouldReset and hasRemoteChanges always return false. processResponse only wraps
 * the resource, and initialize and onRemoteMissing do nothing. Several other members just call the
 * interface's super implementations.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.binding.AppInfo
import callbacks.Callbacks
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import handles.CallbackHandle
import redux.Dispatcher2
import redux.Store
import rx.Single

object AppResource : ResourceSync2<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
    private val handler = Handler(Looper.getMainLooper())

    private val resourceType = RemoteResourceType.APP

    /**
     * apiClient is both where the API is read from and where actions are dispatched; these three
     * public vars are also written by setStore, setObserver and setSubscription.
     */
    var apiClient: ListPresenter? = null
    var listener: Dispatcher2? = null
    var cache: Callbacks? = null

    override fun fetchAllFromRemote(): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        return super.fetchAllFromRemote()
    }

    override fun fetchLocalCopy(): Single<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // The API is looked up on every call, so one set by a later setStore is used next time; a
        // null store, state or api falls through to the failure below.
        val api = apiClient?.state?.api
        if (api != null) {
            // Publish the fetched app attributes to the store before passing the resource on.
            return api.appService.fetch("android").map { resource ->
                apiClient?.dispatch(Action.LoadApp(AppInfo(resource.data)))
                resource
            }
        }
        return MiscUtils.failure("FespliApi isn't initialized")
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun getLastModifiedTime(): Long = super.getLastModifiedTime()

    override fun getResourceType(): RemoteResourceType = resourceType

    override fun setLastSyncTime(now: Long) {
        super.setLastSyncTime(now)
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
    }

    override fun initialize(context: Context) {
    }

    override fun onRemoteMissing(context: Context) {
    }

    override fun getSubscription(): Callbacks? { return cache }

    override fun getObserver(): Dispatcher2? { return listener }

    override fun onEvent(event: AppEvent, state: AppState) {
        // The app resource doesn't react to app events.
    }

    override fun setStore(store: ListPresenter) {
        apiClient = store
    }

    override fun getDeviceTimestamp(at: DeviceResourceLastModifiedAt): Long? {
        return super.getDeviceTimestamp(at)
    }

    override fun setSubscription(d: CallbackHandle) { cache = d }

    override fun setObserver(c: Store.Subscriber) { listener = c }

    override fun getStore(): ListPresenter? { return apiClient }

    override fun shouldReset(context: Context): Boolean {
        return false
    }

    override fun setRemoteLastModifiedAt(remoteLastModifiedAt: Long) {
        super.setRemoteLastModifiedAt(remoteLastModifiedAt)
    }

    override fun stop() { super.stop() }

    override fun hasRemoteChanges(): Boolean {
        return false
    }

    /**
     * Gives null when the app entry is absent; only the app field is consulted.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? {
        return resourceLastModifiedAt.app?.time
    }

    override fun refreshFromRemote() {
        super.refreshFromRemote()
    }

    /**
     * No further work here because fetchLocalCopy already dispatched the app data.
     */
    override fun processResponse(context: Context, resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Single<*> {
        return Single.just(resource)
    }
}
