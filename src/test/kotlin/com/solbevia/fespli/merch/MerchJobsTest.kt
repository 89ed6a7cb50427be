/*
 * Drives the merch screens from deep links under Robolectric and checks shown texts, prices and
 * pictures. The catalogue with no category, a category link, and artist merch opening an artist's
 * goods are each checked by what appears and what stays out. One test opens an item, picks an
 * option in the orderable dialog and checks the server's cart through servedCart; another reaches
 * the cart through the toolbar icon. The last test rebuilds the activity through a lifecycle
 * controller to check that artist merch survives recreation.
 */
package com.solbevia.fespli.merch

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.galritro.app.AppRun
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.cart.CartJobsTest.Companion.servedCart
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.cart.Screens.shows
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The merch catalogue and artist merch, from the backend stand-in's merch and lineup: an artist's
 *  tab opens the merch of that artist's category; an item of no category opens and is ordered; a category's
 *  pictures have a size and load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MerchJobsTest {
    /**
     * Each class starts the backend once before its first test and stops it after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun catalogueListsTheMerchOfNoCategory() {
        // The catalogue lists only items with no category, so the category item Festival T-shirt
        // must be absent.
        val top = shows(AppRun.start("galritro://merches"), "galritro://merches", "Merch list title", "Tote bag", "¥1800")
        assertTrue(top.toString(), top.containsAll(listOf("Merch list title", "Tote bag", "¥1800")) && "Festival T-shirt" !in top)
    }

    @Test
    fun anItemOfNoCategoryTappedInTheCatalogueShowsItsTextAndButtonAndReachesTheCart() {
        Screens.registerUser()
        val a = AppRun.start("galritro://merches")
        // The tap looks for drawn text, so it waits until Tote bag is actually shown.
        AppRun.screen(a, "Tote bag drawn") { "Tote bag" in AppRun.shownTexts(a.window.decorView) }
        AppRun.tap(a.window.decorView, "Tote bag")
        val detail = shows(a, "Tote bag's detail", "Pick up at the merch tent", "Add to cart")
        assertTrue(detail.toString(), detail.containsAll(listOf("Pick up at the merch tent", "Add to cart")))
        Screens.click(a, R.id.merch_detail_action_button)
        shows(a, "orderable dialog", "Merch add to cart", "M", "L")
        // Index 0 is the first option cell's button in the dialog.
        Screens.click(a, R.id.merch_orderable_cell_button, 0)
        // The first part of servedCart maps item id "31" to quantity 1; both the confirmation text
        // and the server's cart must agree.
        Screens.screen(a, "added") { s -> "Added to cart title" in s && servedCart().first == mapOf("31" to 1) }
        assertEquals(mapOf("31" to 1), servedCart().first)
    }

    @Test
    fun aFingerOnTheMerchDetailsCartItemOpensTheCart() {
        val a = AppRun.start("galritro://merches/2")
        shows(a, "merches/2", "Pick up at the merch tent")
        // the served tenant has merch ordering on: the toolbar shows the cart icon
        val icon = { AppRun.views(a.window.decorView).firstOrNull { it.id == R.id.cart_icon_image && AppRun.onScreen(it) } }
        // The icon is polled until it is on screen, because the toolbar fills in after the detail
        // shows.
        AppRun.screen(a, "cart icon") { icon() != null }
        AppRun.fingerTap(icon() ?: error("no cart icon in the bar"))
        val cart = shows(a, "cart", "Cart title")
        assertTrue(cart.toString(), "Cart title" in cart)
    }

    @Test
    fun categoryLinkFromTheStartListsThatCategoryWithItsPictures() {
        val a = AppRun.start("galritro://merches?category=1")
        val official = shows(a, "galritro://merches?category=1", "Official goods", "Festival T-shirt", "¥3500")
        assertTrue(official.toString(), official.containsAll(listOf("Official goods", "Festival T-shirt", "¥3500")) && "Tote bag" !in official)
        // each cell's picture has a size and loads (the served one, or the fallback for an address that can't be reached)
        fun pictures() = Screens.views(a, R.id.merches_item_image).map { it as ImageView }
        // all() is true for an empty list, so the assertion also checks isNotEmpty; the message
        // lists each picture's size and drawable.
        Screens.screen(a, "pictures") { pictures().all { it.height > 0 && it.drawable != null } }
        assertTrue(pictures().map { "${it.width} x ${it.height} px, ${it.drawable}" }.toString(),
            pictures().isNotEmpty() && pictures().all { it.height > 0 && it.drawable != null })
    }

    @Test
    fun artistMerchListsTheArtistsWithGoodsAndOpensTheirCategory() {
        val a = AppRun.start("galritro://artist_merch")
        val artists = shows(a, "galritro://artist_merch", "Aurora Lane", "Kenji Morita")
        assertTrue(artists.toString(), artists.containsAll(listOf("Aurora Lane", "Kenji Morita")) && "The Tidelines" !in artists)
        Screens.clickText(a, "Aurora Lane")
        val goods = shows(a, "Aurora Lane's merch", "Aurora Lane goods", "Towel", "¥2000")
        assertTrue(goods.toString(), goods.containsAll(listOf("Aurora Lane goods", "Towel", "¥2000")))
    }

    @Test
    fun artistMerchStillListsTheArtistsWhenTheScreenTurns() {
        // The link comes as an ACTION_VIEW launch intent, and setup() runs create, start and
        // resume.
        val screen = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("galritro://artist_merch"))).setup()
        shows(screen.get(), "galritro://artist_merch", "Aurora Lane")
        // recreate() rebuilds the activity as a configuration change does, and the artist list
        // must still be filled afterwards.
        val artists = shows(screen.recreate().get(), "turned", "Aurora Lane", "Kenji Morita")
        assertTrue(artists.toString(), artists.containsAll(listOf("Aurora Lane", "Kenji Morita")))
        // Ends the controller's activity so that it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
