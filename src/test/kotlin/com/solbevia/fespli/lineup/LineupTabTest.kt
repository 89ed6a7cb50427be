package com.solbevia.fespli.lineup

import com.galritro.app.AppRun
import com.galritro.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lineup tab: the stand-in's artists by day, and a link to one artist's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class LineupTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun lineupTabListsTheArtistsAndALinkOpensOne() {
        val activity = AppRun.start()
        AppRun.shows(activity, "Home", "Timetable announced")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_lineup
        val lineup = AppRun.shows(activity, "Lineup", "Aurora Lane")
        listOf("Aurora Lane", "The Tidelines", "Kenji Morita")
            .forEach { assertTrue("$it in $lineup", lineup.contains(it)) }

        val store = (activity.application as FespliApplication).store
        store.dispatch(AppAction.OpenUrl(URLLink("galritro://artists/1", URLLink.Opener.SYSTEM)))
        val detail = AppRun.shows(activity, "galritro://artists/1", "Dream-pop trio")
        assertTrue(detail.toString(), detail.any { it.contains("Dream-pop trio") })
    }
}
