package com.solbevia.fespli.home

import androidx.fragment.app.Fragment
import com.galritro.app.AppRun
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.PlayerActivity
import com.solbevia.fespli.R
import com.solbevia.fespli.WebViewActivity
import com.solbevia.fespli.image_viewer.ImageViewerFragment
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The jobs of issue 9 as a user meets them: home feed, news, notice board, congestions, notifications,
 * information, help, media, settings and the generic openers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class HomeJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /** AppRun.App sets Picasso's singleton, which outlives one test method in this JVM. */
    @After fun freshPicasso() {
        com.squareup.picasso.Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** The screen Home shows over its list (a link's screen), once it shows [text]. */
    private fun homeChild(activity: MainActivity, title: String, text: String): List<String> {
        fun child(): Fragment? = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            ?.childFragmentManager?.findFragmentById(R.id.home_child_container)
        var shown = emptyList<String>()
        AppRun.screen(activity, title) {
            shown = child()?.view?.let(AppRun::texts) ?: emptyList()
            shown.any { it.contains(text) }
        }
        println("-- ${child()?.javaClass?.simpleName}: $shown")
        return shown
    }

    /** MainActivity opened by [link] once the app has started and synced (the first start activates the device). */
    private fun open(link: String): MainActivity {
        val first = AppRun.start()
        AppRun.screen(first, "synced") {
            val state = first.store!!.state
            it.contains("Timetable announced") && state.information.items.isNotEmpty() && state.help.items.isNotEmpty() &&
                state.notifications.isNotEmpty() && state.notices.isNotEmpty()
        }
        return AppRun.start(link)
    }

    private fun opens(link: String, text: String, vararg more: String) {
        val shown = homeChild(open(link), link, text)
        for (t in listOf(text) + more) assertTrue("$link: $t in $shown", shown.any { it.contains(t) })
    }

    /** The texts of the dialog [tag] (help and help list open as dialogs), once it shows [text]. */
    private fun dialog(activity: MainActivity, tag: String, text: String): List<String> {
        var shown = emptyList<String>()
        AppRun.screen(activity, tag) {
            shown = activity.supportFragmentManager.findFragmentByTag(tag)?.view?.let(AppRun::texts) ?: emptyList()
            shown.any { it.contains(text) }
        }
        println("-- $tag: $shown")
        return shown
    }

    @Test fun mediaListFromTheHomeBlockAndItsPlayer() {
        val activity = AppRun.start()
        AppRun.shows(activity, "Home", "Last year's highlights")
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.onMediaMoreButtonClick()
        val media = homeChild(activity, "media", "Stage tour")
        assertTrue(media.toString(), media.contains("Last year's highlights") && media.contains("Stage tour"))
        // A media item without its own URL plays its primary video.
        val tour = activity.store!!.state.media.first { it.title == "Stage tour" }
        home.onMediaItemClick(tour)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals("https://video.example/stage-tour.mp4", player.getStringExtra("player_url"))
    }

    @Test fun newsListDetailAndSpecial() {
        opens("galritro://news", "Shuttle buses", "Timetable announced", "Weather")
        opens("galritro://news/2", "Free shuttles run from the station every 15 minutes.", "Shuttle buses")
        opens("galritro://news/special", "Gates open at 9:00")
    }

    @Test fun noticeBoardAndCongestions() {
        opens("galritro://notice_board", "Bag checks at the gate")
        opens("galritro://congestions", "Food Court", "Main gate")
    }

    @Test fun notificationsList() {
        val shown = homeChild(open("galritro://notifications"), "notifications", "Gates open soon")
        assertTrue(shown.toString(), shown.contains("Welcome!") && shown.contains("Gates open soon"))
    }

    @Test fun informationAndHelp() {
        opens("galritro://information?category=general", "Getting there", "Festival rules")
        val shown = homeChild(open("galritro://information?category=general"), "info", "Festival rules")
        assertTrue(shown.toString(), !shown.contains("Coin lockers"))
        val helps = dialog(AppRun.start("galritro://helps"), "help_list", "Lost and found")
        assertTrue(helps.toString(), helps.contains("How do I show my ticket?") && helps.contains("Lost and found"))
        val help = dialog(AppRun.start("galritro://helps/tickets"), "help_tickets", "QR code")
        assertTrue(help.toString(), help.any { it.contains("Open My Tickets and show the QR code") })
    }

    @Test fun openersViewerWebviewPlayer() {
        val activity = AppRun.start()
        AppRun.shows(activity, "Home", "Timetable announced")
        val store = activity.store!!
        store.dispatch(AppAction.OpenUrl(URLLink("https://example.com/page?opener=webview", URLLink.Opener.SYSTEM)))
        AppRun.screen(activity, "webview") { true }
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://example.com/page?opener=webview", web.getStringExtra("webview_url"))

        store.dispatch(AppAction.OpenUrl(URLLink("https://video.example/h.mp4?opener=player", URLLink.Opener.SYSTEM)))
        AppRun.screen(activity, "player") { true }
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        store.dispatch(AppAction.OpenUrl(URLLink("https://cdn.example/a.jpg?opener=viewer", URLLink.Opener.SYSTEM)))
        AppRun.screen(activity, "viewer") { activity.supportFragmentManager.findFragmentByTag("image_viewer") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("image_viewer") is ImageViewerFragment)
    }
}
