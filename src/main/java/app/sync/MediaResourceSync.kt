/*
 * Keeps the app's media list in step with a media.json file in the presenter's media store and
 * with responses from the remote media API. On initialize the file is decoded and the list is
 * dispatched as LoadMedia. If reading or decoding fails, an empty list is dispatched instead.
 * storeResource converts a fetched response to Media, rewrites the file and dispatches the same
 * action. shouldReset and onRemoteMissing write an empty list to the file, and onRemoteMissing
 * also dispatches it. The store, API, context and dispatcher are all reached through the presenter
 * given to setStore, so without it file and dispatch work is skipped.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Media
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import core.failure
import disposables.Callbacks
import files.fileExists
import files.readTextFile
import files.writeTextFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import observers.CallbackObserver
import reactive.Single
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import unnamed.JsonFactory
import app.store.MediaStore2
import store.Dispatcher2
import store.Store

object MediaResourceSync : ResourceSync2 {

    private val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.MEDIA
    var scheduler: Callbacks? = null
    var client: ListPresenter? = null
    var callbackChannel: Dispatcher2? = null

    /**
     * Null when no presenter is set or its state has no media store, and callers then skip all
     * file access.
     */
    private fun findStorage(): MediaStore2? {
        return client?.state?.stores?.media
    }

    override fun fetchAllFromRemote(): Single<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        return super.fetchAllFromRemote()
    }

    override fun fetchLocalCopy(): Single<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        // Fetches through the presenter's API media service. With no presenter or API, the
        // returned Single is a failure carrying this message.
        return client?.state?.api?.media?.fetch() ?: failure("FespliApi isn't initialized")
    }

    /**
     * Always false, whatever the context, so this sync never asks for a refresh on its own.
     */
    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun getLastModifiedTime(): Long {
        return super.getLastModifiedTime()
    }

    override fun setLastSyncTime(lastSyncTime: Long) {
        super.setLastSyncTime(lastSyncTime)
    }

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    override fun initialize(context: Context) {
        val store = findStorage() ?: return
        // Any exception from reading or decoding is swallowed and yields an empty list, so
        // LoadMedia is dispatched whenever a store exists.
        val ms = runCatching {
            val json = JsonFactory.json()
            val text = readTextFile(context, store.filePath("media.json"))
            json.decodeFromString<List<Media>>(text)
        }.getOrNull() ?: listOf()
        client?.dispatch(Action.LoadMedia(ms))
    }

    override fun onRemoteMissing(context: Context) {
        // Uses the presenter's context rather than the argument, and does nothing when that
        // context is absent.
        val ctx = client?.state?.context ?: return
        val ls = listOf<Media>()
        findStorage()?.let {
            writeTextFile(ctx, it.filePath("media.json"), JsonFactory.json().encodeToString(ls))
        }
        client?.dispatch(Action.LoadMedia(ls))
    }

    override fun stop() {
        super.stop()
    }

    /**
     * Always false, so remote media changes are never reported by this object.
     */
    override fun hasRemoteChanges(): Boolean {
        return false
    }

    /**
     * Reads the time of the record's data field, or null when that field is null.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? {
        return resourceLastModifiedAt.data?.time
    }

    override fun setStore(store: ListPresenter?) {
        client = store
    }

    override fun setObserver(observer: Store.Subscription2?) {
        callbackChannel = observer
    }

    override fun setSubscription(subscription: CallbackObserver?) {
        scheduler = subscription
    }

    /**
     * These return whatever setStore, setSubscription and setObserver last stored, so each is null
     * until its setter runs.
     */
    override val store get() = client
    override val subscription get() = scheduler
    override val observer get() = callbackChannel

    override fun toTimestamp(meta: DeviceResourceLastModifiedAt): Long? {
        return super.toTimestamp(meta)
    }

    /**
     * Creates media.json holding an empty JSON array when it is missing, and reports true only in
     * that case. An existing file or an absent store gives false.
     */
    override fun shouldReset(context: Context): Boolean {
        var needsRefresh = false
        findStorage()?.let {
            if (!fileExists(context, it.filePath("media.json"))) {
                JsonFactory.json().encodeToString(listOf<Media>()).let { str ->
                    writeTextFile(context, it.filePath("media.json"), str)
                    needsRefresh = true
                }
            }
        }
        return needsRefresh
    }

    override fun setRemoteLastModifiedAt(timestamp: Long) {
        super.setRemoteLastModifiedAt(timestamp)
    }

    override fun refreshFromRemote() {
        super.refreshFromRemote()
    }

    /**
     * resource must be the MediaData APIResource from the media fetch. Media.fromResponse builds
     * the one list that is both saved and dispatched.
     */
    override fun storeResource(context: Context, resource: Timestamped): Single<*> {
        @Suppress("UNCHECKED_CAST")
        val data: List<Media> = Media.fromResponse(resource as APIResource<List<MediaData>, Nothing, APIResourceMeta>)
        findStorage()?.let {
            writeTextFile(context, it.filePath("media.json"), JsonFactory.json().encodeToString(data))
        }
        client?.dispatch(Action.LoadMedia(data))
        // Echoes the input so the caller's chain continues with the same response.
        return Single.just(resource)
    }
}
