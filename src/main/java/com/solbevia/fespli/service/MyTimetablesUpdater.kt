/*
 * Keeps the user's liked timetables in sync with the server and then reloads recommended artists,
 * driven by store events. start keeps the store and the delay and subscribes handleEvent. Login
 * asks for an upload at once, while adding or removing a favorite restarts a one-shot timer so
 * that a burst of changes ends in a single request. A request is made by dispatching
 * UploadMyTimetable, and the store's matching event calls execute. execute uploads the IDs,
 * fetches recommendations, and always dispatches UploadedMyTimetable at the end. The store, timer
 * and subscription are shared by every call.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.ArtistDetailIncludedData
import com.solbevia.fespli.api.MyTimetablesAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.flux.Subscription
import com.solbevia.fespli.model.Artist
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.AppState
import com.solbevia.fespli.reducer.LineupEvent
import io.reactivex.Observable
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

object MyTimetablesUpdater {
    private var subscription: Subscription? = null
    private var timer: Timer? = null
    private var store: AppStore? = null
    private var delay: Long = 0
    internal val handler: Handler = Handler(Looper.getMainLooper())

    fun start(store: AppStore, delay: Long) {
        this.store = store
        this.delay = delay
        // Runs after the new values are set and tears down any earlier timer and subscription, so
        // calling start twice never leaves two subscriptions.
        stop()
        this.subscription = store.subscribe(::handleEvent)
    }

    private fun stop() {
        this.timer?.cancel()
        this.timer?.purge()
        this.timer = null
        this.subscription?.unsubscribe()
        this.subscription = null
    }

    private fun updateAfterWhile() {
        // Cancelling the pending task debounces changes: with a delay of 3000 and toggles at 0 s
        // and 1 s, one upload fires at about 4 s.
        timer?.cancel()
        timer?.purge()
        timer = Timer().apply {
            schedule(object: TimerTask() {
                override fun run() {
                    // TimerTask runs on the Timer's own thread; posting moves updateImmediately
                    // onto the main thread.
                    handler.post {
                        updateImmediately()
                    }
                }
            }, delay)
        }
    }

    fun updateImmediately() {
        val store = this.store ?: return
        if (store.state.user.needLogin) return
        // Any updater state other than WAIT skips the dispatch, and the upload itself starts only
        // when handleEvent sees AppEvent.UploadMyTimetable.
        if (store.state.myTimetableUpdateState == UpdaterState.WAIT) store.dispatch(AppAction.UploadMyTimetable)
    }

    private fun uploadMyTimetable(state: AppState): Observable<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>> {
        // If the API or its timetable endpoint is null, subscribers get an error instead of a
        // request.
        return state.api?.myTimetablesApi?.let { api ->
            Observable.create<MyTimetablesAttributes> { emitter ->
                emitter.onNext(MyTimetablesAttributes(TimetableUpdater.likedTimetableIds(state)))
                // The liked IDs are read when the observable is subscribed, not when it is built.
                emitter.onComplete()
            }.flatMap {
                api.updateMyTimetables(it).map {
                    // Logs the count and passes the response through unchanged.
                    Timber.d("Uploaded my timetables ${it.data.attributes.timetableIds.size} items")
                    it
                }
            }
        } ?: run {
            Observable.error(Exception("FespliApi isn't initialized"))
        }
    }

    private fun retrieveRecommendedArtists(state: AppState): Observable<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>> {
        return state.api?.artistApi?.fetchRecommendedArtists() ?: run {
            Observable.error(Exception("FespliApi isn't initialized"))
        }
    }

    internal fun handleEvent(event: AppEvent, state: AppState) {
        if (event is AppEvent.LoggedIn) {
            updateImmediately()
        } else if (event is AppEvent.Lineup) {
            when(event.lineup) {
                is LineupEvent.AddedToFavorite, is LineupEvent.RemovedFromFavorite -> updateAfterWhile()
                else -> {}
            }
        } else if (event is AppEvent.UploadMyTimetable) {
            execute()
        }
    }

    private fun execute() {
        val store = this.store ?: return
        // flatMap fetches recommendations only after the upload emits, so a failed upload goes
        // straight to the error callback.
        uploadMyTimetable(store.state).forApi().flatMap {
            retrieveRecommendedArtists(store.state).forApi()
        }.doFinally {
            // Runs after success, error or disposal, so the finished action is dispatched in every
            // case.
            store.dispatch(AppAction.UploadedMyTimetable)
        }.subscribe({
            // Each ArtistData in the response becomes an Artist before it is dispatched.
            store.dispatch(AppAction.LoadRecommendedArtists(it.data.map {
                Artist(it)
            }))
            Timber.d("Retreive recommended artists")
        }, {
            Timber.d("Failed to retrieve recommended artists ${it}")
        })
    }
}
