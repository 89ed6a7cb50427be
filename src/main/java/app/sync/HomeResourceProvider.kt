/*
 * Keeps the home item list in sync between the remote API, a JSON cache file and the presenter
 * store. Loading, saving and clearing all dispatch Action.LoadHome. Every file write uses the same
 * prefixed "home.json" key, so after a save, a clear or a startup load the cache and the store
 * hold the same list. The object works only after store is assigned; while store or its state is
 * null, the storage-based methods return early or report failure.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.HomeItem
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import com.solbevia.fespli.service.RemoteResourceType
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import files.fileExists
import files.readTextFile
import files.writeTextFile
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import redux.Subscription2
import app.api.ApiClient
import subscriptions.FunctionalSubscription
import unnamed.json
import yk.f_2

object HomeResourceProvider : ResourceSync2 {
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    override var store: ListPresenter? = null
    override var observer: Subscription2? = null
    override var subscription: FunctionalSubscription? = null
    override val resourceType = RemoteResourceType.HOME

    /**
     * Read again from the store's state on each access, so it stays null until store and its state
     * are set.
     */
    val storage: ApiClient?
        get() = store?.state?.stores?.storage

    override fun onEventHandled(event: AppEvent, state: AppState) {}

    /**
     * Null when the remote modification record has no home entry.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.home?.time

    override fun fetchLocalCopy(): f_2<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
        // A missing API becomes a failure result instead of an exception.
        val api = store?.state?.api ?: return MiscUtils.failure("FespliApi isn't initialized")
        return api.homeItems.fetch()
    }

    override fun saveResource(context: Context, data: Timestamped): f_2<*> {
        // Only the APIResource class is checked at run time, because the type arguments are
        // erased; wrong element types would fail later, during conversion.
        val resource = data as APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>
        val state = store?.state
            ?: return MiscUtils.failure("state isn't initialized")
        val items = HomeItem.fromApiResource(resource)
        // The file is written before the dispatch, so the cache already holds the list the store
        // is about to receive.
        context.writeTextFile(state.stores.storage.prefixedKey("home.json"), json.encodeToString<List<HomeItem>>(items))
        store?.dispatch(Action.LoadHome(items))
        // Returns the input resource, not the converted items.
        return f_2.l(resource)
    }

    override fun initialize(context: Context) {
        // Without storage nothing is loaded and the store is left untouched.
        val cache = storage ?: return
        // Falls back to the bundled items when the cached file is missing or unreadable
        val items = runCatching {
            json.decodeFromString<List<HomeItem>>(context.readTextFile(cache.prefixedKey("home.json")))
        }.getOrNull()
            ?: cache.bundledHomeItems(context)
        store?.dispatch(Action.LoadHome(items.toMutableList()))
    }

    override fun onRemoteMissing(context: Context) {
        // Writes an empty JSON list to the cache, while the store is emptied below even when
        // storage is null.
        storage?.let { cache ->
            context.writeTextFile(cache.prefixedKey("home.json"), json.encodeToString<List<HomeItem>>(listOf()))
        }
        store?.dispatch(Action.LoadHome(arrayListOf()))
    }

    override fun shouldReset(context: Context): Boolean {
        val cache = storage ?: return false
        // Any existing file, even one holding an empty list, means no reset; only a missing file
        // is seeded with the bundled items, and that case returns true.
        if (context.fileExists(cache.prefixedKey("home.json"))) return false
        val items = cache.bundledHomeItems(context)
        context.writeTextFile(cache.prefixedKey("home.json"), json.encodeToString<List<HomeItem>>(items))
        return true
    }

    /**
     * Both hooks are constant false for this resource.
     */
    override fun needsRefresh(context: Context) = false
    override fun hasRemoteChanges() = false
}
