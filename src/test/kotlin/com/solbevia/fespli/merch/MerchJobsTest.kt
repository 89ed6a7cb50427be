package com.solbevia.fespli.merch

import com.galritro.app.AppRun
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.shows
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The merch catalogue (issue 12): the top list holds the merch of no category, a category link its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MerchJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @After fun freshPicasso() = Screens.freshPicasso()

    @Test
    fun catalogueListsTheTopMerchAndACategorysMerch() {
        val top = shows(Screens.open("galritro://merches"), "galritro://merches", "Tote bag")
        assertTrue(top.toString(), top.containsAll(listOf("Tote bag", "¥1800")) && "Festival T-shirt" !in top)
        val official = shows(Screens.open("galritro://merches?category=1"), "galritro://merches?category=1", "Festival T-shirt")
        assertTrue(official.toString(), official.containsAll(listOf("Official goods", "Festival T-shirt", "¥3500")))
        assertFalse(official.toString(), "Tote bag" in official)
    }
}
