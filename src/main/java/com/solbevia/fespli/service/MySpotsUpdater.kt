/*
 * Supplies the spot-specific pieces that the shared MyResourceUpdater flow calls: reading,
 * inserting and deleting MySpotEntity rows through the store's database, and building the API
 * observables that fetch spots changed since a date and upload local like flags. Every accessor
 * goes through the nullable store, so before a store is set the reads return empty lists and the
 * API calls return error observables. Map like changes schedule a delayed update on top of the
 * inherited event handling.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.MySpotAttributes
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.MySpotsAPIResponse
import com.solbevia.fespli.entity.MySpot
import com.solbevia.fespli.entity.MySpotEntity
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.MapEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Timer

object MySpotsUpdater : MyResourceUpdater<MySpot, MySpotsAPIResponse, MySpotEntity> {
    /**
     * Bound to the main looper, so anything posted through this handler runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    override var disposable: Disposable? = null
    override var store: AppStore? = null
    override var subscription: Subscription? = null
    override var timer: Timer? = null
    override var delay: Long = 0
    override val resourceType: MyResourceType = MyResourceType.SPOT

    override fun deleteMyEntity(entity: MySpotEntity) {
        store?.state?.database?.mySpotDao()?.delete(entity)
    }

    /**
     * These overrides only call super; they carry the lifecycle annotations for the inherited
     * start and stop behaviour.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }

    override fun retrieveObservable(since: Date): Observable<MySpotsAPIResponse> {
        // The API takes seconds while Date.time is milliseconds, so a Date at 1_700_000_000_123 ms
        // is sent as 1_700_000_000.
        return store?.state?.api?.mySpotApi?.retrieveMySpots(since.time / 1000) ?: run {
            Observable.error(Exception("FespliApi isn't initialized"))
        }
    }

    override fun updateObservable(entities: List<MySpotEntity>): Observable<APIResponse> {
        return store?.state?.api?.mySpotApi?.updateMySpots(MySpotParams(entities.map {
            // Each entity's like flag is sent negated, the reverse of createMyEntity, which stores
            // the negation of the server's isDeleted.
            MySpotAttributes(it.id, !it.isLiked, it.updatedAt)
        })) ?: run {
            Observable.error(Exception("FespliApi isn't initialized"))
        }
    }

    override fun fetchEntities(): List<MySpotEntity> {
        return store?.state?.database?.mySpotDao()?.all() ?: listOf()
    }

    override fun fetchEntities(since: Date): List<MySpotEntity> {
        // The DAO query gets raw milliseconds, unlike the seconds sent to retrieveMySpots.
        return store?.state?.database?.mySpotDao()?.since(since.time) ?: listOf()
    }

    override fun updateMyEntity(item: MyResourceItem) {
    }

    override fun createMyEntity(item: MyResourceItem): MySpotEntity? {
        // Any item that is not a MySpot yields null, and nothing is inserted.
        return (item as? MySpot)?.let {
            // The current time is stored next to the server's updatedAt.
            val entity = MySpotEntity(it.id, !it.isDeleted, Date(), it.updatedAt)
            store?.state?.database?.mySpotDao()?.insert(entity)
            entity
        }
    }

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)

        // Only LikeChanged map events schedule the delayed update; all other events get just the
        // inherited handling.
        if (event is AppEvent.Map) {
            when(event.map) {
                is MapEvent.LikeChanged -> updateAfterWhile()
                else -> {}
            }
        }
    }
}
