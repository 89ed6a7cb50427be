/*
 * Syncs liked timetables between local myTimetableDao rows and the my-timetables API. Local likes
 * are sent as attributes whose isDeleted is the inverse of isLiked. Remote items are applied only
 * to rows that already exist and never create new ones. Events drive the work: a device update
 * with a newer timestamp or a liked-state lineup change calls afterEvent, and a reboot loads
 * recommended artists into the store. All database and API access goes through the assigned store
 * and yields empty lists or failures while it is unset.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.solbevia.fespli.api.DeviceResourceLastModifiedAt
import com.solbevia.fespli.api.MyTimetableParams
import com.solbevia.fespli.api.MyTimetablesAPIResponse
import com.solbevia.fespli.api.MyTimetablesAttributes
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.service.MyResourceType

import app.entity.TimetableEntity
import app.ui2.ListPresenter
import presenter.failure
import redux.StoreSubscription
import state.AppAction
import app.api2.AppEvent
import app.api2.AppState
import state.LineupChange
import util.observeCompletableOnMainThread
import util.observeOnMainThread

import java.util.Date
import java.util.Timer

object MyTimetableResource :
    ResourceSync<TimetableEntity> {


    override var subscriber: al.b_2? = null

    override val resourceType = MyResourceType.MY_TIMETABLE

    override var store: ListPresenter? = null

    override var listener: StoreSubscription? = null

    /**
     * Queried from the DAO again on each access; empty when the store or database is unset.
     */
    override val entities: List<TimetableEntity>
        get() = store?.state?.database?.myTimetableDao()?.getAll() ?: emptyList()

    /**
     * Stays 0 until resetSyncInterval sets it to 3000 ms; the private setter means only this
     * object changes it.
     */
    override var syncIntervalMs: Long = 0L
        private set

    override var timer: Timer? = null

    override val handler: Handler = Handler(Looper.getMainLooper())

    override fun resetSyncInterval() {
        syncIntervalMs = 3000L
    }

    override fun initialize(context: Context) {
    }

    override fun updatedSince(date: Date): List<TimetableEntity> {
        return store?.state?.database?.myTimetableDao()?.findUpdatedSince(date.time) ?: emptyList()
    }

    override fun getLastModifiedTime(resourceLastModifiedAt: DeviceResourceLastModifiedAt): Long? =
        resourceLastModifiedAt.myTimetable?.time

    // True when the latest like changed after the last sync.
    override fun hasPendingChanges(): Boolean {
        // Only the latest row is checked; with no rows or a null likedAt there are no pending
        // changes.
        val latest = store?.state?.database?.myTimetableDao()?.findLatest()
        val likedAt = latest?.likedAt
        return likedAt != null && likedAt.time > getLastSyncedAt()
    }

    override fun applyRemoteItem(entity: TimetableEntity, remoteItem: Displayable) {
        // For a MyTimetableItem isVisible is isDeleted, so a remote entry with isDeleted true
        // leaves the row unliked, with likedAt taken from its updatedAt.
        entity.isLiked = remoteItem.isVisible.not()
        entity.likedAt = remoteItem.date
        store?.state?.database?.myTimetableDao()?.update(entity)
    }

    /**
     * Returning null means remote items with no matching local row are not inserted.
     */
    override fun createEntity(remoteItem: Displayable): TimetableEntity? = null

    override fun sendEntities(entities: List<TimetableEntity>): yk.f_2<MyTimetablesAPIResponse> {
        val api = store?.state?.api
        return api?.let {
            val params = MyTimetableParams(entities.map {
                val timetableId = it.id
                // Unlikes are sent as deletions rather than left out of the list.
                val isDeleted = !it.isLiked
                // A row without likedAt is stamped with the current time when sent.
                val updatedAt = it.likedAt ?: Date()
                MyTimetablesAttributes(timetableId, isDeleted, updatedAt)
            })
            it.myTimetables.postMyTimetables(params)
        } ?: failure("FespliApi isn't initialized")
    }

    override fun fetchEntitiesSince(date: Date): yk.f_2<MyTimetablesAPIResponse> {
        // The API takes seconds, so milliseconds are divided by 1000; for example, 5500 ms becomes
        // 5.
        return store?.state?.api?.myTimetables?.getMyTimetables(date.time.div(1000)) ?: failure("FespliApi isn't initialized")
    }

    private fun fetchRecommendedArtists() {
        val store = store ?: return
        // The cast assumes the store's state is an AppState; with no api, a failure result is
        // subscribed to instead of an API call.
        val api = (store.state as AppState).api
        val recommended = if (api == null) failure("FespliApi isn't initialized") else api.artists.getRecommendedArtists()
        recommended.observeOnMainThread().b(
                gl.f_2(
                    {
                        val artists = it.data.map { artistData ->
                            Artist(artistData)
                        }
                        // Each artist data entry becomes an Artist, and the whole list goes out in
                        // one RecommendedArtists action.
                        store.dispatch(AppAction.RecommendedArtists(artists))
                    },
                    ArtistsErrorLogger,
                    el.a_2.c
                )
        )
    }

    override fun onEvent(event: AppEvent, state: AppState) {
        // Events other than these three are ignored.
        when(event) {
            // Checks off the main thread whether the device's timetable is newer than the local one.
            is AppEvent.DeviceRetrieved -> hl.a_2 {
                if (needsUpdate(event.lastModifiedAt)) afterEvent()
            }.observeCompletableOnMainThread().c(
                gl.d_2({}, NeedsUpdateErrorLogger))
            is AppEvent.Rebooted -> fetchRecommendedArtists()
            is AppEvent.Lineup -> if (event.lineup is LineupChange.LikedChanged) afterEvent()
        }
    }

    override fun markAsRemoved(entity: TimetableEntity) {
        // The row is kept and only updated, so a later send reports it with isDeleted true.
        entity.isLiked = false
        store?.state?.database?.myTimetableDao()?.update(entity)
    }

}
