/*
 * Opens the app through an artist link and checks that every expected text for artist 2 appears on
 * the screen it shows. The backend is started once for the class and stopped after it.
 */
package com.solbevia.fespli.artist

import com.galritro.app.AppRun
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertTrue

/** The artist detail that a link starting the app opens, from the stand-in's artists/{id}: bio, slots, links, videos, related artists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class ArtistDetailTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun anArtistLinkOpensItsDetail() {
        val activity = AppRun.start("galritro://artists/2")
        val texts = arrayOf("The Tidelines", "Surf rock with a brass section.", "Moon Stage", "Forest Stage", "Artist detail official website", "The Tidelines - Live", "Kenji Morita")
        val detail = AppRun.shows(activity, "galritro://artists/2", *texts)
        // Each expected text only needs to be contained in some shown string, not equal to it, so
        // a label with more text around it still passes.
        texts.forEach { assertTrue("$it in $detail", detail.any { text -> text.contains(it) }) }
    }
}
