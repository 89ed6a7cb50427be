package com.solbevia.fespli.service

import com.galritro.app.AppRun
import com.galritro.app.AppRun.screen
import com.solbevia.fespli.AppStore
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import org.junit.After
import org.junit.AfterClass
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The updaters against the backend stand-in: what they load reaches the AppState, and a like goes back to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class UpdatersTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /** AppRun.App sets the Firebase and Picasso singletons, which outlive one test's Application. */
        private fun forgetSingletons() {
            com.google.firebase.FirebaseApp.clearInstancesForTest()
            com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        }
    }

    @After fun forget() = forgetSingletons()

    /** Starts the app and runs it until the updaters have filled the store with all the stand-in serves, the user
     *  is logged in and the login's upload of my timetables is done (a like made while one runs waits for the next). */
    private fun started(): Pair<MainActivity, AppStore> {
        val activity = AppRun.start()
        val store = (activity.application as FespliApplication).store
        screen(activity, "Home") {
            val s = store.state
            s.home.fetchAllNews().size == 3 && s.lineup.master.items.size == 6 && s.timetable.sheets.size == 2 && s.timetable.findById(7) != null &&
                s.map.spots.size == 6 && s.notices.size == 2 && !s.user.needLogin &&
                s.recommendedArtists.isNotEmpty() && s.myTimetableUpdateState == UpdaterState.WAIT
        }
        return activity to store
    }

    @Test
    fun updatersFillTheStoreAndALikeIsServedBack() {
        val (activity, store) = started()
        val state = store.state
        assertEquals(listOf("Timetable announced", "Shuttle buses", "New merch"), state.home.fetchAllNews().map { it.title })
        assertEquals(setOf("Aurora Lane", "The Tidelines", "Kenji Morita", "Saffron Skies", "Neon Harbor", "Mika & The Owls"),
            state.lineup.master.items.values.map { it!!.name }.toSet())
        assertEquals(listOf("Day 1", "Day 2"), state.timetable.sheets.map { it.date.title })
        assertEquals("Aurora Lane", state.timetable.findById(7)!!.artist.name)
        assertEquals(listOf("Sun Stage", "Moon Stage", "Forest Stage", "Food Court", "Info Tent", "First Aid"), state.map.spots.map { it.name })
        assertEquals(listOf("Bag checks at the gate", "No re-entry after 22:00"), state.notices.map { it.title })

        // A like, as the lineup's heart button sends it: uploaded by MyTimetablesUpdater, then read back.
        store.dispatch(AppAction.Like(listOf(7)))
        // The like is written to the database on a worker thread and the upload reads it from there; the
        // upload waits for the main looper, so it is let run only once the row holds the like.
        Observable.fromCallable { TimetableUpdater.likedTimetableIds(store.state) }.subscribeOn(Schedulers.io())
            .repeat().takeUntil { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingLast()
        fun served() = state.api!!.myTimetablesApi.fetchMyTimetables(state.api!!.basicAuthToken).blockingFirst().data.attributes.timetableIds
        screen(activity, "Liked") { store.state.recommendedArtists.size == 2 && served() == listOf(7) }
        assertEquals(listOf(7), served())
        assertEquals(listOf("Saffron Skies", "Neon Harbor"), store.state.recommendedArtists.map { it.name })
    }

    /** A login that failed while the network was down is made on the next change to the user (a new FCM token). */
    @Test
    fun aLoginThatFailedOfflineIsMadeOnTheNextUserChange() {
        AppRun.stopBackend()
        val activity = AppRun.start()
        val store = (activity.application as FespliApplication).store
        try { screen(activity, "Login failed offline") { store.state.database != null && store.state.userUpdateState == UpdaterState.WAIT } }
        finally { AppRun.startBackend() }
        assertTrue(store.state.user.needLogin)
        store.dispatch(AppAction.ReceiveFcmToken("token-2"))
        screen(activity, "New FCM token") { !store.state.user.needLogin }
        assertFalse(store.state.user.needLogin)
    }

    /** A pass used while the upload of the used passes runs stays for the next upload; only the sent one is cleared. */
    @Test
    fun aPassUsedWhileTheUsedOnesAreSentIsKept() {
        val (activity, store) = started()
        screen(activity, "Passes") { store.state.passes.size == 2 }
        val state = store.state
        val (sent, usedMeanwhile) = state.passes
        state.stores.pass.addUsedData(state.context, listOf(sent))
        val upload = PassUpdater.retrieveObservable()
        state.stores.pass.addUsedData(state.context, listOf(usedMeanwhile))
        upload.subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf(usedMeanwhile.id), state.stores.pass.fetchUsedData(state.context).map { it.id })
    }

    @Test
    fun aRefreshSavesOnlyNewerDataAndKeepsTheLikes() {
        val (activity, store) = started()
        // As the updaters run it: off the main thread, what it dispatches then reduced on the main thread.
        fun <T : Any> RemoteConfigurable<T>.refresh() {
            retrieve().subscribeOn(Schedulers.io()).blockingFirst()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Same last_modified_at and app version as the stored ones: not saved again.
        store.state.home = Home(listOf())
        HomeUpdater.refresh()
        assertTrue(store.state.home.items.isEmpty())
        // Newer than the stored time: saved and loaded.
        HomeUpdater.lastModifiedAt = 0
        HomeUpdater.refresh()
        screen(activity, "Home refreshed") { store.state.home.fetchAllNews().size == 3 }
        assertEquals(3, store.state.home.fetchAllNews().size)

        // An unknown id is passed over; the liked row keeps its like through a timetable refresh.
        store.dispatch(AppAction.Like(listOf(2, 999)))
        screen(activity, "Liked") { _ ->
            store.state.lineup.lineups.first { it.isFavorite() }.sections.isNotEmpty()
        }
        val before = store.state.timetable
        TimetableUpdater.lastModifiedAt = 0
        TimetableUpdater.refresh()
        screen(activity, "Timetable refreshed") { store.state.timetable !== before && store.state.timetable.findById(2)?.isLiked == true &&
            store.state.lineup.lineups.first { it.isFavorite() }.sections.flatMap { s -> s.items.map { it.name } } == listOf("The Tidelines") }
        assertNotSame(before, store.state.timetable)
        assertTrue(store.state.timetable.findById(2)!!.isLiked)
        assertFalse(store.state.timetable.findById(1)!!.isLiked)
        assertEquals(listOf("The Tidelines"), store.state.lineup.lineups.first { it.isFavorite() }.sections.flatMap { s -> s.items.map { it.name } })
    }
}
