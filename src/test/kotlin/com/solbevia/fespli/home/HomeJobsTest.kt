/*
 * Drives the home screens as a user does under Robolectric. Each test starts MainActivity through
 * AppRun, with or without a link. It then waits with screen or shows until the expected texts or
 * store state appear. Next it acts through direct fragment calls, store dispatches or finger taps.
 * Finally it asserts on the shown texts, the store, the started intents or the fragments on top.
 * The private helpers wrap that wait-then-read step for Home's child container, dialogs and
 * activity starts. The backend is started once for the whole class, so all tests read the same
 * served data.
 */
package com.solbevia.fespli.home

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galritro.app.AppRun
import com.galritro.app.AppRun.screen
import com.galritro.app.AppRun.shows
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.PlayerActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.solbevia.fespli.R
import com.solbevia.fespli.data.notificationLastCheckedAt
import com.solbevia.fespli.WebViewActivity
import com.solbevia.fespli.notification.NotificationListFragment
import com.solbevia.fespli.image_viewer.ImageViewerFragment
import com.solbevia.fespli.photo.PhotoDetailFragment
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.service.NotificationService
import com.solbevia.fespli.view.home.SimpleHomeHeaderView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The home jobs as a user meets them: home feed, news, notice board, congestions, notifications,
 * information, help, media, settings and the generic openers, against the backend stand-in. Each test
 * starts the app with its link (a cold start: the link waits for the first sync).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class HomeJobsTest {
    /**
     * The backend starts once before the first test and stops after the last, so every test sees
     * the same data.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /**
     * Returns what the first HomeFragment holds in home_child_container. It is null when no
     * HomeFragment is added or nothing is pushed over its list.
     */
    private fun child(activity: MainActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<HomeFragment>().firstOrNull()?.childFragmentManager?.findFragmentById(R.id.home_child_container)

    /** The screen Home shows over its list (a link's screen), once it shows each of [texts] and [also] holds. */
    private fun homeChild(activity: MainActivity, title: String, vararg texts: String, also: () -> Boolean = { true }): List<String> {
        // Overwritten on every check, so after screen returns it holds the texts from the last
        // check, and those are what is returned.
        var shown = emptyList<String>()
        screen(activity, title) {
            shown = child(activity)?.view?.let(AppRun::texts) ?: emptyList()
            // A text matches if it is a substring of any shown text. also() is evaluated only once
            // every text matches, because && short-circuits.
            texts.all { t -> shown.any { it.contains(t) } } && also()
        }
        // Logs the child's class and texts to help read a failing run.
        println("-- ${child(activity)?.javaClass?.simpleName}: $shown")
        return shown
    }

    /**
     * The asserts after the wait make a missing text fail with the link, the text and everything
     * shown in the message.
     */
    private fun opens(activity: MainActivity, link: String, vararg texts: String): List<String> {
        val shown = homeChild(activity, link, *texts)
        for (t in texts) assertTrue("$link: $t in $shown", shown.any { it.contains(t) })
        return shown
    }

    /**
     * Cold-starts the app with the link, then checks as above.
     */
    private fun opens(link: String, vararg texts: String) = opens(AppRun.start(link), link, *texts)

    /** The texts of the dialog [tag] (help and help list open as dialogs), once it shows each of [texts]. */
    private fun dialog(activity: MainActivity, tag: String, vararg texts: String): List<String> {
        var shown = emptyList<String>()
        screen(activity, tag) {
            // Dialogs are looked up by tag in the activity's own fragment manager, not in Home's
            // child manager.
            shown = activity.supportFragmentManager.findFragmentByTag(tag)?.view?.let(AppRun::texts) ?: emptyList()
            texts.all { t -> shown.any { it.contains(t) } }
        }
        println("-- $tag: $shown")
        return shown
    }

    /** Taps the row of the list on screen that shows [text] as a finger does, once drawn. */
    private fun tap(activity: MainActivity, text: String) {
        // Waits until the text is among the texts shown anywhere in the window, so the tap has a
        // drawn row to hit.
        screen(activity, "tap $text") { text in AppRun.shownTexts(activity.window.decorView) }
        AppRun.tap(activity.window.decorView, text)
    }

    /** Waits until the activity has started another one (a browser tab, player, web view). */
    private fun started(activity: MainActivity, title: String) =
        screen(activity, title) { shadowOf(activity).peekNextStartedActivity() != null }

    @Test fun homeFeedShowsTheServedBlocks() {
        // Starts on the home link.
        val activity = AppRun.start("galritro://home")
        // banners, menus, news with its special news, headlines, media and the notice board with the congestions
        val blocks = arrayOf("Full lineup", "Lineup", "Map", "Gates open at 9:00", "Timetable announced", "Access guide",
            "Last year's highlights", "Bag checks at the gate", "No re-entry after 22:00", "Food Court")
        // Here screen hands the shown texts to the condition, which waits until every block's text
        // is among them.
        val home = screen(activity, "Home") { shown -> blocks.all { it in shown } }
        for (t in blocks) assertTrue("$t in $home", home.contains(t))
        // the notice board leaves out a congestion of priority 0, as the congestion list does
        assertFalse("Side gate in $home", home.contains("Side gate"))
        // each block's picture shows (the served one, or the fallback for an address that can't be reached)
        val pictures = listOf(R.id.banner_view_background_image, R.id.home_headline_item_image, R.id.home_merch_item_image, R.id.home_media_item_image, R.id.home_photo_item_image)
        // Entry names of the picture ids that no view with that id yet shows a drawable for. One
        // view with a drawable is enough for an id to count as shown.
        fun blank() = pictures.filter { id -> AppRun.views(activity.window.decorView).none { it.id == id && (it as ImageView).drawable != null } }
            .map(activity.resources::getResourceEntryName)
        screen(activity, "pictures") { blank().isEmpty() }
        // Comparing with an empty list makes a failure name the blank ids.
        assertEquals(emptyList<String>(), blank())
        // A headline opens in the browser (a custom tab).
        activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            .onHeadlineClick(activity.store!!.state.home.items.filterIsInstance<com.solbevia.fespli.model.HomeItem.Headlines>().first().data.first())
        // The click goes straight to the fragment with the first headline of the store's first
        // Headlines block. The test then waits until an activity start is recorded.
        started(activity, "headline")
        // nextStartedActivity takes the intent off Robolectric's queue, whereas started only peeks
        // at it.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://festival.example/access", tab.dataString)
    }

    @Test fun mediaListFromTheHomeBlockAndItsPlayer() {
        val activity = AppRun.start()
        // Starts without a link and waits for the media block on Home.
        shows(activity, "Home", "Last year's highlights")
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Calls the fragment's handler directly instead of tapping the block's button.
        home.onMediaMoreButtonClick()
        val media = homeChild(activity, "media", "Last year's highlights", "Stage tour")
        assertTrue(media.toString(), media.contains("Last year's highlights") && media.contains("Stage tour"))
        // A media item without its own URL plays its primary video.
        tap(activity, "Stage tour")
        started(activity, "player")
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        // The media URL travels to the player in the player_url extra.
        assertEquals("https://video.example/stage-tour.mp4", player.getStringExtra("player_url"))
        // the player screen plays it: its view holds a player with that media
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, player).setup()
        val exo = screen.get().findViewById<PlayerView>(R.id.player_activity_player_view).player!!
        assertEquals("https://video.example/stage-tour.mp4", exo.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(exo.playWhenReady)
        // Takes the activity through pause, stop and destroy.
        screen.pause().stop().destroy()
    }

    @Test fun aPausedPlayerStaysPausedWhenTheScreenTurns() {
        // Builds the player screen directly from an intent carrying only player_url.
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, Intent().putExtra("player_url", "https://video.example/stage-tour.mp4")).setup()
        // Looks the player up on each call, because after recreate screen.get() returns the new
        // activity.
        fun exo() = screen.get().findViewById<PlayerView>(R.id.player_activity_player_view).player!!
        exo().playWhenReady = false
        screen.recreate()
        // The recreated screen's player must carry the false playWhenReady over rather than start
        // playing.
        assertFalse(exo().playWhenReady)
        screen.pause().stop().destroy()
    }

    /** A finger down and up at the middle of the first Home cell [id] as it is laid out on the screen; the cell. */
    private fun fingerTap(activity: MainActivity, id: Int): View {
        // Queries the views afresh each call, because cells are created as the list lays out.
        fun cells() = AppRun.views(activity.window.decorView).filter { it.id == id }
        screen(activity, "cells ${activity.resources.getResourceEntryName(id)}") { cells().isNotEmpty() }
        // Taps the first matching cell at its laid-out middle and keeps it, so its size can go in
        // failure messages.
        val cell = AppRun.fingerTap(cells().first())
        return cell
    }

    @Test fun aFingerTapOnAMerchCellOpensItsDetail() {
        val activity = AppRun.start()
        shows(activity, "Home", "Merch title")
        // The tap goes through the laid-out merch cell, not through a click handler.
        val cell = fingerTap(activity, R.id.home_merch_item_background)
        val item = activity.store!!.state.home.merches.first()
        // Waits for the detail to show the first merch's primaryTitle together with its pick-up
        // line.
        val detail = shows(activity, "merch detail", item.primaryTitle!!, "Pick up at the merch tent")
        assertTrue("$detail (cell ${cell.width} x ${cell.height} px)", detail.contains("Pick up at the merch tent"))
    }

    @Test fun aFingerTapOnAPhotoCellOpensItsDetail() {
        val activity = AppRun.start()
        shows(activity, "Home", "Photo title")
        val cell = fingerTap(activity, R.id.home_photo_item_background)
        val photo = activity.store!!.state.home.photos.first()
        // Ids of every photo shown in a PhotoDetailFragment. Exactly one, for the first photo, is
        // expected.
        fun details() = activity.supportFragmentManager.fragments.filterIsInstance<PhotoDetailFragment>().map { it.photo?.id }
        val detail = shows(activity, "photo detail", "Photo detail add to cart")
        assertEquals("$detail (cell ${cell.width} x ${cell.height} px)", listOf(photo.id), details())
    }

    @Test fun aFingerTapOnASocialBannerOpensItsAccount() {
        val activity = AppRun.start()
        shows(activity, "Home", "Notice board title")
        // Waits for the notice board title before tapping the banner background cell.
        val cell = fingerTap(activity, R.id.banner_background)
        started(activity, "social account")
        // The banner is expected to start a view intent for its account address.
        assertEquals("cell ${cell.width} x ${cell.height} px", "https://x.example/festival", shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test fun newsListDetailAndSpecial() {
        opens("galritro://news", "Shuttle buses", "Timetable announced", "Weather")
        opens("galritro://news/2", "Free shuttles run from the station every 15 minutes.", "Shuttle buses")
        opens("galritro://news/special", "Gates open at 9:00")
        // An unknown news id opens an empty detail, not a crash.
        val unknown = AppRun.start("galritro://news/999")
        // Waits until the news have loaded and the child has a view, so the empty texts are not
        // read before the load could have filled them.
        screen(unknown, "news/999") { unknown.store!!.state.home.fetchAllNews().isNotEmpty() && child(unknown)?.view != null }
        // The detail for an id that matches no news shows no text at all.
        assertTrue(child(unknown)?.view?.let(AppRun::texts).toString(), child(unknown)?.view?.let(AppRun::texts)?.isEmpty() == true)
    }

    @Test fun specialNewsFromHomeShowsItsContentAsItOpens() {
        val activity = AppRun.start()
        shows(activity, "Home", "Gates open at 9:00")
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Opens the first special news through the fragment's handler.
        home.onSpecialNewsItemClick(activity.store!!.state.home.firstSpecialNews()!!)
        // Runs the queued transaction now, so the child and its view exist on the next line
        // without any wait.
        home.childFragmentManager.executePendingTransactions()
        // the home list's copy shows at once, before (and whether or not) its fetches answer
        val content = child(activity)!!.requireView().findViewById<TextView>(R.id.special_news_detail_item_content)
        assertEquals("Gates open at 9:00.", content.text?.toString()?.trim())
    }

    @Test fun newsFromHomeShowsItsContentAsItOpens() {
        val activity = AppRun.start()
        shows(activity, "Home", "Timetable announced")
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Opens the news with id 1 from the home list's copy.
        home.onNewsItemClick(activity.store!!.state.home.findNewsById(1)!!)
        home.childFragmentManager.executePendingTransactions()
        // the home list's copy shows at once, before (and whether or not) its fetches answer
        val content = child(activity)!!.requireView().findViewById<TextView>(R.id.news_detail_item_content)
        assertEquals("The full timetable for both days is out now.", content.text?.toString()?.trim())
    }

    @Test fun noticeBoardAndCongestions() {
        // The notice board link and the congestions link each open their own screen with the
        // listed items.
        opens("galritro://notice_board", "No re-entry after 22:00", "Bag checks at the gate", "Food Court")
        opens("galritro://congestions", "Food Court", "Main gate")
    }

    @Test fun notificationsListClearsTheUnreadCount() {
        val activity = AppRun.start()
        val store = activity.store!!
        // Waits until the store holds both notifications.
        screen(activity, "Home") { store.state.notifications.size == 2 }
        // A fresh install counts what was sent before it as read: here the user last looked long ago.
        store.state.sharedPreferences.notificationLastCheckedAt = 0
        // Loads the same notifications again so the unread count is worked out against the reset
        // time.
        store.dispatch(AppAction.LoadNotifications(store.state.notifications))
        // First home header in the window, or null before the header is laid out.
        fun header() = AppRun.views(activity.window.decorView).filterIsInstance<SimpleHomeHeaderView>().firstOrNull()
        // Waits for the badge to show the count 2.
        screen(activity, "badge") { header()?.badgeDrawable?.run { number == 2 && isVisible } == true }
        val header = header()!!
        assertEquals(2, header.badgeDrawable!!.number)
        assertTrue(header.badgeDrawable!!.isVisible)
        // The bell on the home header opens the list; seeing it marks both as read.
        header.collapsingToolbar.children.first { it is ImageView && it.drawable == header.navIcon }.performClick()
        // Also waits for the store's unread count to reach 0 and for the badge to hide.
        val shown = homeChild(activity, "notifications", "Welcome!", "Gates open soon") {
            store.state.unreadNotificationCount == 0 && !header.badgeDrawable!!.isVisible }
        assertTrue(shown.toString(), shown.contains("Welcome!") && shown.contains("Gates open soon"))
        assertEquals(0, store.state.unreadNotificationCount)
        assertFalse(header.badgeDrawable!!.isVisible)
    }

    @Test fun thePinnedToolbarOfAScrolledHomeOpensNotificationsAndSettings() {
        val activity = AppRun.start()
        shows(activity, "Home", "Notice board title")
        val toolbar = activity.findViewById<Toolbar>(R.id.home_pinned_toolbar)
        // Scrolls the home list 3000 px down, so the pinned toolbar comes into view.
        activity.findViewById<RecyclerView>(R.id.home_recycler_view).scrollBy(0, 3000)
        // Waits until the toolbar is shown and faded in past alpha 0.2.
        screen(activity, "scrolled") { toolbar.isShown && toolbar.alpha > 0.2 }
        // a finger on its bell opens the notifications
        AppRun.fingerTap(toolbar.children.first { it is ImageView && it.drawable == toolbar.navigationIcon })
        val shown = homeChild(activity, "notifications", "Welcome!", "Gates open soon")
        assertTrue("the bell opens ${child(activity)}: $shown", child(activity) is NotificationListFragment)
        // Back pops the notification list off Home.
        activity.onBackPressed()
        screen(activity, "back") { child(activity) == null && toolbar.isShown }
        // a finger on its ⋮ and then on Settings opens Settings
        val overflow = AppRun.views(toolbar).first { it.javaClass.simpleName == "OverflowMenuButton" }
        AppRun.fingerTap(overflow)
        // The popup menu is the last view added to the window manager.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        // The overflow menu must hold Settings and nothing else.
        assertEquals(listOf("Settings"), AppRun.texts(popup))
        AppRun.fingerTap(popup, "Settings")
        val settings = homeChild(activity, "settings", "Settings news")
        assertTrue(settings.toString(), child(activity) is SettingsFragment)
    }

    @Test fun informationAndHelp() {
        // Opens the general information category.
        val info = opens("galritro://information?category=general", "Festival rules", "Getting there")
        // A page named Coin lockers must not be among the general pages.
        assertTrue(info.toString(), !info.contains("Coin lockers"))
        // The help list opens as a dialog tagged help_list.
        val helps = dialog(AppRun.start("galritro://helps?category=general"), "help_list", "How do I show my ticket?", "Lost and found")
        assertTrue(helps.toString(), helps.contains("How do I show my ticket?") && helps.contains("Lost and found"))
        // One help opens as a dialog whose tag is help_ followed by its id.
        val help = dialog(AppRun.start("galritro://helps/tickets"), "help_tickets", "Open My Tickets and show the QR code")
        assertTrue(help.toString(), help.any { it.contains("Open My Tickets and show the QR code") })
    }

    @Test fun settingsSwitchesCreditsAndLicences() {
        val activity = AppRun.start("galritro://settings")
        opens(activity, "settings", "Settings news", "Settings my timetable reminder", "Settings credit", "Settings license")
        val store = activity.store!!
        // The switch values are recorded first, so the test holds whichever way they start.
        val news = store.state.isNewsNotificationEnabled
        val reminder = store.state.isMyTimetableReminderEnabled
        tap(activity, "Settings news")
        tap(activity, "Settings my timetable reminder")
        // Waits for the store's news switch and both of NotificationService's stored values to
        // flip.
        screen(activity, "switched") { store.state.isNewsNotificationEnabled != news &&
            NotificationService.isNewsNotificationEnabled(activity) != news && NotificationService.isMyTimetableReminderEnabled(activity) != reminder }
        assertEquals(!news, store.state.isNewsNotificationEnabled)
        assertEquals(!news, NotificationService.isNewsNotificationEnabled(activity))
        assertEquals(!reminder, NotificationService.isMyTimetableReminderEnabled(activity))

        // Opens the licences from Settings and checks the LicenseFragment on top.
        tap(activity, "Settings license")
        opens(activity, "licences", "AndroidX", "Apache License 2.0", "Others")
        assertTrue(child(activity) is LicenseFragment)
        // Back returns to Settings before the credit row is tapped.
        activity.onBackPressed()
        tap(activity, "Settings credit")
        // Waits until the CreditFragment is on top and has a view.
        screen(activity, "credit") { (child(activity) as? CreditFragment)?.view != null }
        AppRun.fingerTap(child(activity)!!.requireView().findViewById(R.id.developer_logo))
        started(activity, "developer")
        // The developer logo opens the developer_url string resource.
        assertEquals(activity.getString(R.string.developer_url), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test fun openersViewerWebviewPlayer() {
        val activity = AppRun.start()
        shows(activity, "Home", "Timetable announced")
        val store = activity.store!!
        // Dispatches with the SYSTEM opener, but the link's opener query picks the web view.
        store.dispatch(AppAction.OpenUrl(URLLink("https://example.com/page?opener=webview", URLLink.Opener.SYSTEM)))
        started(activity, "webview")
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://example.com/page?opener=webview", web.getStringExtra("webview_url"))

        // Here the opener query picks the player screen.
        store.dispatch(AppAction.OpenUrl(URLLink("https://video.example/h.mp4?opener=player", URLLink.Opener.SYSTEM)))
        started(activity, "player")
        assertEquals(PlayerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The viewer opens as a fragment tagged image_viewer, not as another activity.
        store.dispatch(AppAction.OpenUrl(URLLink("https://cdn.example/a.jpg?opener=viewer", URLLink.Opener.SYSTEM)))
        screen(activity, "viewer") { activity.supportFragmentManager.findFragmentByTag("image_viewer") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("image_viewer") is ImageViewerFragment)
        // A finger on the viewer's close (in its bar, named by its word) closes it.
        val bar = (activity.supportFragmentManager.findFragmentByTag("image_viewer") as ImageViewerFragment).dialog!!.window!!.decorView
        // Matched by the close_button string as content description, and only among views on
        // screen.
        val close = AppRun.views(bar).firstOrNull { it.contentDescription == activity.getString(R.string.close_button) && AppRun.onScreen(it) }
        // When no close button is found, the error lists the content descriptions that are there.
        AppRun.fingerTap(close ?: error("no close in the viewer's bar: ${AppRun.views(bar).mapNotNull { it.contentDescription }}"))
        // Waits for the fragment to be gone from the manager.
        screen(activity, "viewer closed") { activity.supportFragmentManager.findFragmentByTag("image_viewer") == null }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("image_viewer"))
    }
}
