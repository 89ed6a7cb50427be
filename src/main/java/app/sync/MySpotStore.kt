/*
 * Keeps locally stored my-spot rows in step with the remote my-spot API by filling in the hooks of
 * a generic resource sync. Local rows are reached through the attached store's state database DAO,
 * so with no store attached, reads return empty lists and writes do nothing. Remote records become
 * new rows in createLocal, and local rows are sent back through postToRemote. Sync starts only
 * once the app reports a Ready status.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.core.StoreSubscription
import app.entity.MySpot
import app.entity.MySpotEntity
import app.api2.AppEvent
import app.api2.AppState
import app.reducer.AppStatus
import app.ui2.ListPresenter
import app.ui2.failure
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.MySpotAttributes
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.MySpotsAPIResponse
import com.solbevia.fespli.service.MyResourceType
import java.util.Date
import java.util.Timer

object MySpotStore : ResourceSync<MySpotEntity> {
    override var store: ListPresenter? = null
    override var timer: Timer? = null
    override var observer: StoreSubscription? = null
    /**
     * Starts at 0 and changes only through resetRetryDelay, which sets it to 3000.
     */
    override var retryDelay: Long = 0L
        private set
    override var refreshJob: al.b_2? = null

    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType: MyResourceType = MyResourceType.MY_SPOT

    override fun resetRetryDelay() {
        retryDelay = 3000L
    }

    override fun initialize(context: Context) {
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Every other event, including other status changes, is ignored here.
        if (event is AppEvent.StatusChanged && event.status is AppStatus.Ready) {
            startSync()
        }
    }

    override fun toTimestamp(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? {
        // Gives epoch milliseconds from Date.time, or null when the device record has no my-spot
        // time.
        return resourceLastModifiedAt.mySpot?.time
    }

    override fun findModifiedSince(date: Date): List<MySpotEntity> {
        // The cutoff is passed as epoch milliseconds; a missing store, database or DAO gives an
        // empty list rather than null.
        return store?.state?.database?.mySpotDao()?.findUpdatedSince(date.time) ?: emptyList()
    }

    override fun findAll(): List<MySpotEntity> {
        return store?.state?.database?.mySpotDao()?.all() ?: emptyList()
    }

    override fun updateLocal(entity: MySpotEntity) {
        store?.state?.database?.mySpotDao()?.update(entity)
    }

    override fun applyRemote(local: MySpotEntity, remote: RemoteRecord) {
    }

    override fun createLocal(remote: RemoteRecord): MySpotEntity? {
        return if (remote is MySpot) {
            // the local flag is the inverse of the remote one
            val entity = MySpotEntity(remote.spotId, !remote.isDeleted, Date(), remote.updatedAt)
            // If no store is attached, the entity is still returned even though nothing was
            // inserted.
            store?.state?.database?.mySpotDao()?.insert(entity)
            entity
        } else {
            null
        }
    }

    // true when the newest local entry is newer than the last known remote modification
    override fun hasLocalChanges(): Boolean {
        val latest = store?.state?.database?.mySpotDao()?.latest()
        val updatedAt = latest?.updatedAt
        // No rows, or a latest row without updatedAt, gives false; for example updatedAt
        // 1_700_000_500_000 against a stored 1_700_000_000_000 gives true.
        return updatedAt != null && updatedAt.time > getLastModifiedTime()
    }

    override fun fetchRemoteSince(date: Date): yk.f_2<MySpotsAPIResponse> {
        // A missing API yields a failure result instead of a throw; for example 1_700_000_123_456
        // ms is sent as 1_700_000_123, and integer division drops the remainder.
        val api = store?.state?.api ?: return failure("FespliApi isn't initialized")
        // the API expects seconds
        return api.mySpots.fetchMySpots(date.time / 1000)
    }

    override fun postToRemote(entities: List<MySpotEntity>): yk.f_2<APIResponse> {
        val api = store?.state?.api ?: return failure("FespliApi isn't initialized")
        val attributes = entities.map {
            // The flag is inverted again, undoing the inversion in createLocal, so a row
            // round-trips unchanged.
            MySpotAttributes(it.spotId, !it.isActive, it.updatedAt)
        }
        return api.mySpots.updateMySpots(MySpotParams(attributes))
    }
}
