/*
 * Keeps the map's spots in step with the remote map API. retrieveObservable fetches the spots, and
 * saveResource stores them through the map store and dispatches them with liked flags copied from
 * the local my-spot table. fetchMap rebuilds the same liked-flag state from saved data without
 * going to the network. The store field must be assigned before these run, because each one reads
 * its state or API through it and otherwise returns an error Observable.
 */
package com.solbevia.fespli.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.MapStateData
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppState
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object MapUpdater : RemoteConfigurable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
    override val resourceType = RemoteResourceType.MAP
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    /**
     * The Handler is bound to the main thread's looper, whatever thread creates this object.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The override carries the lifecycle annotation and only delegates to the interface's default
     * behaviour, as does the stop handler below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun resourceModified(resource: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>): Boolean {
        return super.resourceModified(resource)
    }

    override fun remoteResourceModifiedAt(resource: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>): Long {
        // When meta or lastModifiedAt is missing, the current time in milliseconds is returned
        // instead.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>):
            Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val mapStateData = MapStateData.fromAPIResponse(resource)
        // The converted data is saved as soon as saveResource is called and before liked flags are
        // merged. The merge below makes copies, so the saved spots keep whatever isLiked
        // fromAPIResponse gave them.
        state.stores.map.saveData(context, mapStateData)
        // The database read and the dispatch are deferred until subscription and run on the
        // subscribing thread.
        return Observable.create { emitter ->
            // Carry over the liked flag from the locally saved spots
            val mySpots = state.database?.mySpotDao()?.all() ?: emptyList()
            // Example: a spot with id 7 that has a saved entity with isLiked true becomes liked. A
            // spot with no matching entity becomes false, even if the API marked it liked.
            val updatedSpots = mapStateData.spots.map { spot ->
                spot.copy(isLiked = mySpots.find { e -> e.id == spot.id }?.isLiked ?: false)
            }
            val updatedMapStateData = mapStateData.copy(spots = updatedSpots)
            store?.dispatch(AppAction.LoadMap(updatedMapStateData))
            emitter.onNext(resource)
            emitter.onComplete()
        }
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
        return store?.state?.api?.mapApi?.fetchSpots() ?: Observable.error(Exception("FespliApi isn't initialized"))
    }

    /**
     * The result is read from local storage only. A subscriber receives exactly one MapStateData
     * and then completion.
     */
    fun fetchMap(state: AppState, context: Context): Observable<MapStateData> {
        return Observable.create { emitter ->
            val mapStateData = state.stores.map.fetchData(context)
            val mySpots = state.database?.mySpotDao()?.all() ?: emptyList()
            // The flags are set in place on the loaded spots, not on copies.
            mapStateData.spots.forEach { spot -> spot.isLiked = mySpots.find { e -> e.id == spot.id }?.isLiked ?: false }
            emitter.onNext(mapStateData)
            emitter.onComplete()
        }
    }

    /**
     * Flags are mutated in place, and every spot sharing a matching id is updated.
     */
    fun updateSpotsWithMySpots(spots: List<Spot>, deletedEntities: List<MySpotEntity>, createdEntities: List<MySpotEntity>) {
        deletedEntities.forEach { spotEntity ->
            spots.filter { it.id == spotEntity.id }.forEach { it.isLiked = false }
        }
        // Creations are applied after deletions, so an id present in both lists ends up liked. For
        // example, id 5 is set to false and then to true.
        createdEntities.forEach { spotEntity ->
            spots.filter { it.id == spotEntity.id }.forEach { it.isLiked = true }
        }
    }
}
