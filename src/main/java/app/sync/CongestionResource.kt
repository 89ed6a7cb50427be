/*
 * Keeps the congestion list in a settings-prefixed congestions.json file and mirrors it into the
 * store through LoadCongestions actions. The store must be assigned first: without it the settings
 * lookup yields null, so file reads and writes are skipped and dispatches do nothing. shouldReset
 * seeds the file with an empty list and initialize loads it. saveRemoteResource turns an API
 * response into Congestion objects, saves them and dispatches them, and reset empties both the
 * file and the state. needsRefresh and hasPendingChanges both report false.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.service.RemoteResourceType

import fullJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.ui2.ListPresenter
import presenter.failure
import redux.StoreSubscription
import state.AppAction
import app.api2.AppEvent
import app.api2.AppState
import util.fileExists
import util.readTextFile
import util.writeTextFile

/**
 * Singleton, so the store, listener and subscriber assigned to it are shared by every caller.
 */
object CongestionResource : ResourceSync2 {
    override var store: ListPresenter? = null

    override val resourceType = RemoteResourceType.CONGESTION

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null when the store, its state or stores is unset; every file step below is skipped in that
     * case.
     */
    private fun getSettings() = store?.state?.stores?.settings

    /**
     * Asks the API for congestions; if the store, state or api is null, it returns a failure
     * carrying the not-initialized message instead.
     */
    override fun fetchLocalCopy(): yk.f_2<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        return store?.state?.api?.congestions?.getCongestions() ?: failure(
                "FespliApi isn't initialized"
        )
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override var listener: StoreSubscription? = null
    override var subscriber: al.b_2? = null

    // Writes an empty congestion list when no local file exists yet.
    override fun shouldReset(context: Context): Boolean {
        val settings = getSettings()
        if (settings != null && !context.fileExists(settings.prefixedKey("congestions.json"))) {
            val empty = emptyList<Congestion>()
            context.writeTextFile(
                settings.prefixedKey("congestions.json"),
                fullJson.encodeToString(empty)
            )
            // Returns true only after seeding the file; an existing file or missing settings gives
            // false with no write.
            return true
        }
        return false
    }

    override fun initialize(context: Context) {
        // Without settings nothing is read or dispatched.
        val settings = getSettings() ?: return
        val congestions =
                runCatching {
                    fullJson.decodeFromString<List<Congestion>>(
                            context.readTextFile(
                                    settings.prefixedKey("congestions.json")
                            )
                    )
                }.getOrNull() ?: emptyList()
        this.store?.dispatch(AppAction.LoadCongestions(congestions))
    }

    override fun reset(context: Context) {
        val settings = getSettings()
        val empty = emptyList<Congestion>()
        if (settings != null) {
            context.writeTextFile(
                settings.prefixedKey("congestions.json"),
                fullJson.encodeToString(empty)
            )
        }
        // Dispatched even when settings are null, so the in-memory list is cleared although no
        // file was written.
        this.store?.dispatch(AppAction.LoadCongestions(empty))
    }

    override fun onEvent(event: AppEvent, state: AppState) {
    }

    override fun saveRemoteResource(context: Context, remote: Timestamped): yk.f_2<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        // Generic arguments are erased at runtime, so this cast checks only the APIResource class.
        val response = remote as APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>
        // Checked before mapping, so nothing is written or dispatched when state is missing.
        if (this.store?.state == null) {
            return failure("state isn't initialized")
        }
        val congestions =
            response.data.map {
                Congestion(it)
            }
        (getSettings())?.let {
            context.writeTextFile(
                it.prefixedKey("congestions.json"),
                fullJson.encodeToString(congestions)
            )
        }
        this.store?.dispatch(AppAction.LoadCongestions(congestions = congestions))
        // The original response, not the mapped list, is passed to yk.f_2.l as the result.
        return yk.f_2.l(response)
    }

    override fun hasPendingChanges(): Boolean = false

    /**
     * Null when the modification times carry no congestion entry.
     */
    override fun getCurrentTime(resourceLastModifiedAt: ResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.congestion?.time
}
