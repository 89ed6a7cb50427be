/*
 * Keeps the merch state, made of items, banners, categories and sales, in step between
 * merches.json, the app store and the remote API. initialize loads the file into the store, and
 * falls back to the storage's default state when the file is missing or fails to decode.
 * storeResult builds a MerchState from a fetched response, writes it to the file and then
 * dispatches LoadMerches. needsRefresh and hasRemoteChanges both always return false, and
 * fetchLocalCopy simply asks for the merch list. onRemoteMissing resets both the file and the
 * store to an empty state.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.api2.Action
import app.api2.AppEvent
import app.api2.AppState
import app.core.Dispatcher2
import app.core.Store
import app.store.MerchesStore
import app.ui2.ListPresenter
import app.ui2.MiscUtils
import app.util.FileUtils
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchSale
import com.solbevia.fespli.model.MerchState
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import unnamed.JsonFactory

object MerchRepository : ResourceSync2<List<MerchData>, Nothing, MerchMeta> {
    override val resourceType: RemoteResourceType = RemoteResourceType.MERCH
    private val handler = Handler(Looper.getMainLooper())
    private var api: ListPresenter? = null
    var callbacks: al.b_2? = null
    var dispatcher: Dispatcher2? = null

    override val subscription: al.b_2? by ::callbacks
    override val observer: Dispatcher2? by ::dispatcher
    override val store: ListPresenter? by ::api

    override fun initialize(context: Context) {
        // Returns without dispatching when no store is set or the state has no merch storage.
        val merchStore = getMerchStorage() ?: return

        // runCatching turns both read and decode errors into null, so a missing or corrupt file
        // falls back to the default.
        val decoded = runCatching {
            val json = JsonFactory.create()
            json.decodeFromString<MerchState>(FileUtils.readFile(context, merchStore.prefixedKey("merches.json")))
        }.getOrNull()

        // The default is only dispatched here, not written; shouldReset is what writes it to the
        // file.
        val offline = decoded ?: merchStore.loadDefault(context)

        val command = Action.LoadMerches(offline)

        (api as Store<*>?)?.dispatch(command)
    }

    /**
     * Null until setStore has been called with a store that holds AppState.
     */
    fun getMerchStorage(): MerchesStore? {
        val v0 =
            (api as Store<*>?)?.state as AppState?

        return v0?.stores?.merches
    }

    // Writes the default merch state when no local file exists yet.
    override fun shouldReset(context: Context): Boolean {
        val q =
            getMerchStorage()

        // Returns true only when it has just written the default; an existing file is left as it
        // is.
        if (q != null && !FileUtils.fileExists(context, q.prefixedKey("merches.json"))) {

            val offline =
                q.loadDefault(context)

            val key = q.prefixedKey("merches.json")
            FileUtils.writeFile(context, key, JsonFactory.create().encodeToString(offline))
            return true
        }

        return false
    }

    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? {
        // Null when the response has no merch entry.
        return resourceLastModifiedAt.merch?.time
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun hasRemoteChanges(): Boolean {
        return false
    }

    override fun setSubscription(subscription: gl.f_2?) {
        callbacks = subscription
    }

    override fun onRemoteMissing(context: Context) {
        val v0 =
            (api as Store<*>?)?.state as AppState?
                ?: return

        // The file write uses the state's context, which shadows the parameter; the method returns
        // early if that context is null.
        val context =
            v0.context
                ?: return

        val q =
            getMerchStorage()

        if (q != null) {
            val input = MerchState(emptyList(), emptyList(), emptyList(), emptyList())
            val key = q.prefixedKey("merches.json")
            FileUtils.writeFile(context, key, JsonFactory.create().encodeToString(input))
        }

        // The empty state is dispatched whenever a store is set, even when there is no merch
        // storage to write the file to.
        val index =
            api as Store<*>?

        if (index != null) {
            val merchState = MerchState(emptyList(), emptyList(), emptyList(), emptyList())

            val command = Action.LoadMerches(
                merchState
            )

            index.dispatch(command)
        }
    }

    override fun setObserver(observer: Store.Subscriber?) {
        dispatcher = observer
    }

    override fun setStore(store: ListPresenter?) {
        api = store
    }

    override fun handleEvent(
        event: AppEvent,
        state: AppState
    ) {
    }

    override fun fetchLocalCopy(): yk.f_2<APIResource<List<MerchData>, Nothing, MerchMeta>> {
        val v26 =
            (api as Store<*>?)?.state as AppState?
        val f =
            v26?.api

        if (f != null) {
            // Merch has no offline changes to upload, so this is only the list request.
            return f.merches.list()
        }

        return MiscUtils.failure("FespliApi isn't initialized")
    }

    override fun storeResult(
        context: Context,
        resource: APIResource<List<MerchData>, Nothing, MerchMeta>
    ): yk.f_2<APIResource<List<MerchData>, Nothing, MerchMeta>> {
        // Each fromResponse pulls one part out of the same response; together they make up the
        // full MerchState.
        val items =
            MerchItem.fromResponse(resource)

        val banners =
            Banner.fromResponse(resource)

        val categories =
            MerchCategory.fromResponse(resource)

        val sales =
            MerchSale.fromResponse(resource)

        val initialState =
            MerchState(items, banners, categories, sales)

        val merchStateStore =
            getMerchStorage()

        // The file write is skipped when there is no merch storage, but the dispatch below still
        // happens if a store is set.
        if (merchStateStore != null) {
            val key = merchStateStore.prefixedKey("merches.json")
            FileUtils.writeFile(context, key, JsonFactory.create().encodeToString(initialState))
        }

        val command =
            Action.LoadMerches(initialState)
        (api as Store<*>?)?.dispatch(command)

        return yk.f_2.l(
            resource
        )
    }
}
