package com.solbevia.fespli.timetable

import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue

/** The timetable tab: each day's grid of stages and artists from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class TimetableTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun theTimetableTabShowsEachDaysStagesAndArtists() {
        val shown = AppRun.texts(TimetableRun.timetableTab().window.decorView)
        listOf("Day 1", "Day 2", "Sun Stage", "Moon Stage", "Forest Stage", "Aurora Lane", "Kenji Morita", "Neon Harbor")
            .forEach { assertTrue("$it in $shown", shown.contains(it)) }
    }
}
