/*
 * Keeps the user's liked spots in sync between the local database and the Fespli API, acting as
 * the user-spot case of MyResourceUpdater. Remote changes are requested from a given date, and
 * local entities are uploaded with their like flag turned into a deletion flag. Items that arrive
 * are stored as entities, and spots that are only liked can be read back as an Observable. Map
 * events about likes or user spots schedule a delayed update. The store must be set before
 * anything else, because every API and database call goes through its state.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.UserSpotParam
import com.solbevia.fespli.api.UserSpotParams
import com.solbevia.fespli.api.UserSpotsAPIResponse
import com.solbevia.fespli.entity.UserSpotEntity
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

/**
 * Update user spots with Fespli API
 */
object MyUserSpotsUpdater : MyResourceUpdater<UserSpot, UserSpotsAPIResponse, UserSpotEntity> {
    /**
     * While this is null, the API observables fail with an error, the fetches return empty lists
     * and the insert and delete calls do nothing.
     */
    override var store: AppStore? = null
    override var timer: Timer? = null
    override val handler = Handler(Looper.getMainLooper())
    override var subscription: Subscription? = null
    override var delay: Long = 0
    override var disposable: Disposable? = null
    override val resourceType = MyResourceType.USER_SPOT

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun retrieveObservable(since: Date): Observable<UserSpotsAPIResponse> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // The API takes seconds while Date.time is in milliseconds, so 5_000 ms is sent as 5.
        return api.userSpotApi.retrieveUserSpots(since.time / 1000)
    }

    /**
     * Each entity is sent as a param even when it is unliked; the deletion flag tells the server
     * which spots to drop.
     */
    override fun updateObservable(entities: List<UserSpotEntity>): Observable<APIResponse> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.userSpotApi.updateUserSpots(UserSpotParams(entities
                .map {
                    UserSpotParam(
                            name = it.name,
                            title = it.title,
                            description = it.description,
                            lat = it.lat,
                            lng = it.lng,
                            isDeleted = !it.isLiked,
                            updatedAt = it.updatedAt,
                            image = null
                    )
                }
        ))
    }

    override fun fetchEntities(): List<UserSpotEntity> =
            store?.state?.database?.userSpotDao()?.all() ?: emptyList()

    /**
     * The DAO query gets milliseconds, unlike the seconds sent to retrieveUserSpots.
     */
    override fun fetchEntities(since: Date): List<UserSpotEntity> =
            store?.state?.database?.userSpotDao()?.since(since.time) ?: emptyList()

    /**
     * Only UserSpot items give an entity; any other item gives null and nothing is written.
     */
    override fun createMyEntity(item: MyResourceItem): UserSpotEntity? {
        if(item is UserSpot) {
            // Liked is derived as not deleted, so a spot removed on the server is kept locally as
            // unliked.
            val entity = UserSpotEntity(item, !item.isDeleted)
            store?.state?.database?.userSpotDao()?.insert(entity)
            // The entity is returned even when no database was reachable for the insert.
            return entity
        }

        return null
    }

    override fun updateMyEntity(item: MyResourceItem) {
    }

    override fun deleteMyEntity(entity: UserSpotEntity) {
        store?.state?.database?.userSpotDao()?.delete(entity)
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        // The shared handling in the interface runs first, then only the three map changes below
        // trigger a delayed update.
        super.handleEvent(event, state)
        when(event) {
            is AppEvent.Map -> when(event.map) {
                is MapEvent.LikeChanged, is MapEvent.UserSpotChanged, is MapEvent.UserSpotRemoved -> updateAfterWhile()
                else -> {}
            }
            else -> {}
        }
    }

    fun fetchUserSpots(state: AppState): Observable<List<UserSpot>> {
        return Observable.create {
            // Emits one list of the liked entities only, read from the database on the subscribing
            // thread, then completes.
            it.onNext(fetchEntities().filter { it.isLiked }.map { UserSpot(it) })
            it.onComplete()
        }
    }
}
