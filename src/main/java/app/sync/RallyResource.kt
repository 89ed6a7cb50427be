/*
 * Keeps rallies and their banners in step across the remote API, a JSON file under the rally
 * store's prefixed key, and app state, holding both lists together in one RallyState. initialize
 * dispatches the cached file or the store's initial state. storeResource derives both lists from
 * one fetched resource, writes them, then dispatches them. onRemoteMissing stores and dispatches
 * empty lists, and shouldReset seeds only a missing file. The store is reached through api, so api
 * must be set before these calls.
 */
package app.sync

import JsonFactory
import al.b_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.store.RallyStore
import app.store.Subscription
import app.ui2.ListPresenter
import app.ui2.failure
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.RallyState
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import yk.f_2

object RallyResource : ResourceSync2<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {

    override val resourceType: RemoteResourceType = RemoteResourceType.RALLY

    override var subscription: b_2? = null
    override var observer: Subscription? = null
    override var api: ListPresenter? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Resolved through api on each access; while it is null, every file step is skipped.
     */
    private val storage: RallyStore?
        get() = api?.state?.stores?.rally

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    override fun fetchLocalCopy(): f_2<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {
        // Returns a failure value rather than throwing when state has no API client.
        val fespliApi = api?.state?.api ?: return failure("FespliApi isn't initialized")
        return fespliApi.rallies.fetch()
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun hasRemoteChanges(): Boolean = false

    override fun initialize(context: Context) {
        val key = storage ?: return
        // An unreadable or undecodable file falls back to the store's initial state instead of
        // failing initialization.
        val cachedState = try {
            val json = JsonFactory.create()
            val storedState = readTextFile(context, key.prefixedKey("rallies.json"))
            json.decodeFromString<RallyState>(storedState)
        } catch (e: Throwable) {
            null
        } ?: key.initialState(context)

        api?.dispatch(Action.LoadRallies(cachedState))
    }

    override fun onRemoteMissing(context: Context) {
        storage?.let { key ->
            val empty = RallyState(rallies = emptyList(), banners = emptyList())
            writeTextFile(context, key.prefixedKey("rallies.json"), JsonFactory.create().encodeToString(empty))
        }
        // Dispatched even without a store, so state is emptied even when no file can be written.
        api?.dispatch(Action.LoadRallies(RallyState(rallies = emptyList(), banners = emptyList())))
    }

    override fun shouldReset(context: Context): Boolean {
        val key = storage ?: return false
        val prefixedKey = key.prefixedKey("rallies.json")
        // Seeds the file and reports true only when it is missing; an existing file returns false,
        // whatever its contents.
        return if (!fileExists(context, prefixedKey)) {
            val state = key.initialState(context)
            writeTextFile(context, key.prefixedKey("rallies.json"), JsonFactory.create().encodeToString<RallyState>(state))
            true
        } else {
            false
        }
    }

    override fun storeResource(
        context: Context,
        resource: APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>
    ): f_2<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {
        // Rallies and banners are both derived from the same response, so the stored pair reflects
        // a single fetch.
        val rallies = Rally.fromResource(resource)
        val banners = Banner.fromResource(resource)
        val state= RallyState(rallies, banners)

        // Written before the dispatch so the file matches the state that is sent; with api unset,
        // nothing is written or dispatched, but the resource is still returned.
        storage?.let { key ->
            writeTextFile(context, key.prefixedKey("rallies.json"), JsonFactory.create().encodeToString(state))
        }

        api?.dispatch(Action.LoadRallies(state))

        // Hands back the received resource unchanged, wrapped by f_2.l.
        return f_2.l(resource)
    }

    /**
     * Null when the response carries no rally timestamp.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.rally?.time
}
