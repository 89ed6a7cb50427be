/*
 * Keeps the color resource in step across the remote API, a JSON file under the color store's
 * prefixed key, and app state. initialize dispatches the cached file or the store's initial state.
 * storeResource converts a fetched resource, writes it, then dispatches it. onRemoteMissing does
 * the same with an empty map, and shouldReset only seeds a missing file. The store and API client
 * are both reached through api, so api must be assigned first.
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
import app.store.ColorStore
import app.store.Subscription
import app.ui2.ListPresenter
import app.ui2.failure
import app.ui3.fileExists
import app.ui3.readTextFile
import app.ui3.writeTextFile
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Color
import com.solbevia.fespli.model.Colors
import com.solbevia.fespli.service.RemoteResourceType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import yk.f_2
import java.util.HashMap

object ColorResource : ResourceSync2<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {

    override val resourceType: RemoteResourceType = RemoteResourceType.COLOR

    override var subscription: b_2? = null
    override var observer: Subscription? = null
    override var api: ListPresenter? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looked up again on every access, so it is null whenever api, its state or its stores are
     * missing, and file steps are then skipped.
     */
    private val storage: ColorStore?
        get() = api?.state?.stores?.color

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    override fun fetchLocalCopy(): f_2<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        // Returns a failure value instead of throwing when state holds no API client.
        val fespliApi = api?.state?.api ?: return failure("FespliApi isn't initialized")
        return fespliApi.colors.fetch("android")
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun hasRemoteChanges(): Boolean = false

    override fun initialize(context: Context) {
        val key = storage ?: return
        // Any error from reading or decoding, such as a missing file or malformed JSON, yields
        // null and falls back to the store's initial state.
        val cachedState = try {
            val json = JsonFactory.create()
            json.decodeFromString<Colors>(readTextFile(context, key.prefixedKey("colors.json")))
        } catch (e: Throwable) {
            null
        } ?: key.initialState(context)

        api?.dispatch(Action.LoadColors(cachedState))
    }

    override fun onRemoteMissing(context: Context) {
        val empty = Colors(HashMap<String, Color>())
        // The file is written only when a store exists, but the empty map is dispatched whenever
        // api is set.
        storage?.let { key ->
            writeTextFile(context, key.prefixedKey("colors.json"), JsonFactory.create().encodeToString(empty))
        }
        api?.dispatch(Action.LoadColors(empty))
    }

    override fun shouldReset(context: Context): Boolean {
        val key = storage ?: return false
        val prefixedKey = key.prefixedKey("colors.json")
        // Returns true only when the file is absent, after seeding it with the initial state; once
        // it is written, later calls return false.
        return if (!fileExists(context, prefixedKey)) {
            val state = key.initialState(context)
            writeTextFile(context, key.prefixedKey("colors.json"), JsonFactory.create().encodeToString<Colors>(state))
            true
        } else {
            false
        }
    }

    override fun storeResource(
        context: Context,
        resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>
    ): f_2<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        // Fails before any write or dispatch when api or its state is null.
        val state = api?.state ?: return failure("state isn't initialized")
        val resources = Colors(resource)

        // Written before the dispatch so the file matches what state receives; with no store, only
        // the dispatch happens.
        storage?.let { key ->
            writeTextFile(context, key.prefixedKey("colors.json"), JsonFactory.create().encodeToString(resources))
        }
        api?.dispatch(Action.LoadColors(resources))

        // Hands back the received resource unchanged, wrapped by f_2.l.
        return f_2.l(resource)
    }

    /**
     * Null when the response carries no color timestamp.
     */
    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.color?.time
}
