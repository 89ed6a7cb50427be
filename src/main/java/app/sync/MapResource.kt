/*
 * Keeps the map resource in step with the remote sync, using a store set through setStore to
 * supply state, the API and the map store; most methods that need that store do nothing or return
 * a failure while it is missing. Remote data is turned into MapStateData and written to map.json
 * under the map store's key prefix. It is then merged with local like records and dispatched as
 * Action.LoadMap. At startup the saved state is loaded through MapStateLoadTask and observed on
 * the main thread. A missing map.json is either seeded from local spots or replaced by an empty
 * state when the remote copy is absent.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.ResourceLastModifiedAt
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.service.RemoteResourceType
import core.AppStore
import app.ui2.MiscUtils
import app.entity.MySpotEntity
import kotlinx.serialization.encodeToString
import reducer.Action
import app.api2.AppEvent
import app.api2.AppState
import app.store.MapStore
import store.Observer
import store.Store
import app.ui.tasks.MapStateLoadTask
import unnamed.JsonFactory
import util.fileExists
import util.observeOnMainThreadDefault
import util.writeFile

object MapResource : NoticeResourceSource {

    var config: AppStore? = null
    var delegate: al.b_2? = null
    var listener: Observer? = null
    val resourceType = RemoteResourceType.MAP

    /**
     * Null when no store has been set, or when its state or stores chain holds no map store.
     */
    val mapStore: MapStore?
        get() = config?.let { it.state?.stores?.mapStore }

    private val handler = Handler(Looper.getMainLooper())

    // Publishes the loaded map state to the store
    object MapStateSaver : (MapStateData) -> Unit {

        override fun invoke(state: MapStateData) {
            // Skipped silently while no store is set, so a load finishing before setStore is
            // dropped.
            config?.dispatch(Action.LoadMap(state))
        }
    }

    override fun fetchLocalCopy(): yk.f_2<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
        // A null anywhere in config, state, api or map yields this failure result instead of a
        // fetch.
        return config?.let {
            it.state?.api?.map?.fetch()
        } ?: MiscUtils.failure("FespliApi isn't initialized")
    }

    override fun initialize(context: Context) {
        // Without a store or state nothing is loaded; otherwise the result reaches MapStateSaver
        // on the main thread, so the dispatch happens there.
        config?.let { store ->
            store.state?.let { state ->
                jl.c_2(MapStateLoadTask(state, context))
                    .observeOnMainThreadDefault()
                    .p { MapStateSaver(it) }
            }
        }
    }

    override fun hasRemoteChanges(): Boolean {
        return false
    }

    override fun saveRemoteResource(context: Context, resource: Timestamped): yk.f_2<*> {
        return config?.let { store ->
            store.state?.let { state ->
                val mapState = MapStateData.fromResponse(resource as APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>)
                // The file is written during this call, before and apart from whatever the
                // returned source later does.
                mapStore?.let { context.writeFile(it.prefixedKey("map.json"), JsonFactory.create().encodeToString(mapState)) }
                // SpotSyncCallback merges local like flags into this state and dispatches it.
                jl.c_2(SpotSyncCallback(state, mapState, resource))
            }
        } ?: MiscUtils.failure("state isn't initialized")
    }

    // Entries of the first list clear the liked flag of their spots, entries of the second set it
    fun applySpotFlags(spots: ArrayList<Spot>, likes: List<MySpotEntity>, dislikes: List<MySpotEntity>) {
        // Each entry is matched by id against every spot, so spots with duplicate ids all change.
        // Dislikes run second, so an id in both lists ends liked. For example, spot 7 in both
        // lists ends with isLiked true and likedAt set to the dislike's updatedAt.
        for (spotEntity in likes) {
            val matchingSpot = spots.filter { it.id == spotEntity.id }
            matchingSpot.forEach { spot ->
                spot.isLiked = false
                spot.likedAt = null
            }
        }
        for (spotEntity in dislikes) {
            val matchingSpot = spots.filter { it.id == spotEntity.id }
            matchingSpot.forEach {
                it.isLiked = true
                it.likedAt = spotEntity.updatedAt
            }
        }
    }

    override fun getRemoteTimestamp(resourceLastModifiedAt: ResourceLastModifiedAt): Long? {
        // Only the home entry's time is used; the result is null when that entry is absent.
        return resourceLastModifiedAt.home?.time
    }

    override fun getResourceType(): RemoteResourceType {
        return resourceType
    }

    override fun onRemoteMissing(context: Context) {
        mapStore?.let {
            // Disk and store get the same empty state, so a later read of map.json matches what
            // was dispatched.
            context.writeFile(it.prefixedKey("map.json"), JsonFactory.create().encodeToString(MapStateData(null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())))
        }
        config?.dispatch(Action.LoadMap(MapStateData(null, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())))
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Nothing to handle here
    }

    override fun needsRefresh(context: Context): Boolean {
        return false
    }

    override fun setStore(store: AppStore) {
        this.config = store
    }

    override fun getStore(): AppStore? {
        return config
    }

    override fun setSubscription(d: gl.f_2) {
        this.delegate = d
    }

    override fun getSubscription(): al.b_2? {
        return delegate
    }

    override fun setObserver(c: Store.Subscription) {
        this.listener = c
    }

    override fun getObserver(): Observer? {
        return this.listener
    }

    override fun shouldReset(context: Context): Boolean {
        mapStore?.let { store ->
            if (!context.fileExists(store.prefixedKey("map.json"))) {
                val spotsData = store.loadSpots(context)
                context.writeFile(store.prefixedKey("map.json"), JsonFactory.create().encodeToString(spotsData))
                return true
            }
        }
        return false
    }
}
