/*
 * Synchronizes user spots between the local user spot DAO and the remote user spot service. The
 * DAO supplies entities, entitiesUpdatedSince and hasLocalChanges. fetchEntitiesSince pulls remote
 * changes, which toEntity stores, and pushChanges sends local entities back. Map events for
 * changed or removed spots call scheduleTimer. syncIntervalMillis reports currentSyncInterval,
 * which is 3000 ms after resetSyncInterval. Every DAO and API step goes through store and does
 * nothing, or returns empty or failed results, while store or its state is null.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.UserSpotParam
import com.solbevia.fespli.api.UserSpotParams
import com.solbevia.fespli.api.UserSpotsAPIResponse
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.service.MyResourceType
import app.ui2.ListPresenter
import app.ui2.failedSingle
import app.ui3.applySchedulers
import app.api2.AppState
import app.api2.AppEvent
import app.api2.Action
import app.api2.MapAction
import app.api2.MapEvent
import app.entity.UserSpotEntity
import app.store.Dispatcher2
import app.tasks.UserSpotListTask
import java.util.Date
import java.util.Timer

object UserSpotRepository : ResourceSync<UserSpotEntity> {
  override val resourceType: MyResourceType = MyResourceType.USER_SPOT

  override val handler: Handler = Handler(Looper.getMainLooper())

  override var store: ListPresenter? = null

  override var observer: Dispatcher2? = null

  override var subscription: al.b_2? = null

  override var timer: Timer? = null

  /**
   * Starts at 0 and is set only by resetSyncInterval.
   */
  private var currentSyncInterval: Long = 0L

  override val syncIntervalMillis: Long
    get() = currentSyncInterval

  override fun resetSyncInterval() {
    currentSyncInterval = 3000L
  }

  override fun initialize(context: Context) {
    // The spot list is loaded only when state is present, and the task's list is dispatched as a
    // LoadUserSpots map action.
    if (store?.state != null) {
      applySchedulers(jl.c_2(UserSpotListTask())).p { list ->
        store?.dispatch(Action.Map(MapAction.LoadUserSpots(list)))
      }
    }
  }

  override fun onEvent2(event: AppEvent, state: AppState) {
    if (event is AppEvent.Map) {
      val mapEvent = event.mapEvent
      // Only changed or removed spots schedule a sync; every other event is ignored.
      if (mapEvent is MapEvent.UserSpotChanged || mapEvent is MapEvent.UserSpotRemoved) {
        scheduleTimer()
      }
    }
  }

  override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
    return resourceLastModifiedAt.userSpots?.time
  }

  override fun onUserSpotSynced(entity: UserSpotEntity, us: SyncableModel) {
  }

  override fun hasLocalChanges(): Boolean {
    val latest = store?.state?.database?.userSpotDao()?.getLatest()
    var changed = false
    if (latest != null) {
      val updatedAt = latest.updatedAt
      // Compares milliseconds against lastUpdatedAt, so an updatedAt of 1000 against 900 gives
      // true, while an empty table or a null updatedAt counts as unchanged.
      if (updatedAt != null && updatedAt.time > lastUpdatedAt) {
        changed = true
      }
    }
    return changed
  }

  override fun toEntity(t: SyncableModel): UserSpotEntity? {
    if (t !is UserSpot) {
      return null
    }
    // A deleted spot is built with the flag false, which pushChanges reads back as isActive; the
    // entity is inserted right away as a side effect.
    val entity = UserSpotEntity(t, !t.isDelete())
    store?.state?.database?.userSpotDao()?.insert(entity)
    return entity
  }

  override fun deleteEntity(entity: UserSpotEntity) {
    store?.state?.database?.userSpotDao()?.delete(entity)
  }

  override fun entitiesUpdatedSince(date: Date): List<UserSpotEntity> {
    // A missing store, state or database yields an empty list.
    return store?.state?.database?.userSpotDao()?.getUpdatedSince(date.time) ?: emptyList()
  }

  override val entities: List<UserSpotEntity>
    get() {
      return store?.state?.database?.userSpotDao()?.getAll() ?: emptyList()
    }

  override fun fetchEntitiesSince(date: Date): yk.f_2<UserSpotsAPIResponse> {
    store?.state?.api?.let {
      // The API expects seconds since the epoch.
      val since: Long = date.time / 1000
      // Integer division truncates, so 1999 ms becomes 1 second.
      return it.userSpotService.getUserSpots(since)
    }
    return failedSingle("FespliApi isn't initialized")
  }

  override fun pushChanges(entities: List<UserSpotEntity>): yk.f_2<*> {
    // Each param carries !isActive as its deletion flag, which mirrors toEntity, and leaves its
    // last field null.
    store?.state?.api?.let { api ->
      val params = UserSpotParams(entities.map { e ->
        UserSpotParam(
          e.name,
          e.title,
          e.description,
          e.latitude,
          e.longitude,
          !e.isActive,
          e.updatedAt,
          null
        )
      })
      return api.userSpotService.updateUserSpots(params)
    }
    return failedSingle("FespliApi isn't initialized")
  }
}
