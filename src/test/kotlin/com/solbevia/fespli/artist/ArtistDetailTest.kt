package com.solbevia.fespli.artist

import com.solbevia.fespli.timetable.TimetableRun
import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue

/** The artist detail from the stand-in's artists/{id}: bio, links, videos, related artists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class ArtistDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun aSlotTappedOnTheTimetableOpensItsArtistDetail() {
        val activity = TimetableRun.timetableTab()
        TimetableRun.cellOf(activity, "Aurora Lane").performClick()
        val detail = AppRun.shows(activity, "Artist detail", "Dream-pop trio")
        listOf("Website", "Aurora Lane - Live", "The Tidelines")
            .forEach { assertTrue("$it in $detail", detail.any { text -> text.contains(it) }) }
    }
}
