/*
 * Drives the map tab end to end under Robolectric through deep links, the bottom navigation,
 * finger taps and a shadowed map fragment that records markers, overlays, camera moves and long
 * presses. The private helpers walk the fragment tree recursively, find views by their exact text
 * and click the nearest clickable ancestor, so each test can act only through what is on screen. A
 * store subscription added before each test records which of my resources have synced. synced()
 * combines that record with the updater states, so saves and edits wait until no sync is running.
 * Tests check three things: the shown texts, the store's map state, and the raw JSON the server
 * returns through served(). mapReducerRules instead calls MapReducer directly on a copy of the
 * loaded map state.
 */
package com.solbevia.fespli.map

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galritro.app.AppRun
import com.galritro.app.AppRun.screen
import com.galritro.app.AppRun.shows
import com.galritro.app.R
import com.google.android.gms.maps.ShadowSupportMapFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapMode
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.reducer.AppEvent
import com.solbevia.fespli.reducer.MapAction
import com.solbevia.fespli.reducer.MapReducer
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.MyUserSpotsUpdater
import java.io.File
import java.net.URL
import java.util.Date
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog

/** The map tab (on Play services' map stand-in, stubs/map), spot categories / list / detail, my spots, the user's own spots. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class MapSpotsJobsTest {
    /**
     * Each class starts the backend once before its first test and stops it after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /**
     * The application is read on every access, so each test gets the application Robolectric set
     * up for that test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<FespliApplication>()

    /**
     * Depth-first, with each parent listed before its children, so fragments held in child
     * managers are found too, such as dialogs and the map fragment.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun dialogs(a: MainActivity): List<String> = fragments(a.supportFragmentManager).filterIsInstance<DialogFragment>()
        .filter { it.dialog?.isShowing == true }.flatMap { AppRun.texts(it.dialog!!.window!!.decorView) }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text; a
     * partial match does not count, and no match gives null.
     */
    private fun find(root: View, text: String): View? = if (root is TextView && root.text.toString() == text) root
        else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** Clicks the row showing [text] (the text itself or the nearest parent that takes clicks), once shown. */
    private fun click(a: MainActivity, text: String) {
        // Waiting for the text first means the search below runs only after the row has been laid
        // out.
        shows(a, "click $text", text)
        var v: View = find(a.window.decorView, text) ?: error("no $text")
        // Climbs from the text to the nearest ancestor that has a click listener, because the row
        // usually takes the click rather than its label.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Throws NoSuchElementException if no MapFragment has been created yet.
     */
    private fun map(a: MainActivity) = fragments(a.supportFragmentManager).filterIsInstance<MapFragment>().first()

    /**
     * A plain HTTP GET of the server's current data under v1; the tests match substrings of the
     * raw JSON, for example "\"spot_id\":2".
     */
    private fun served(path: String) = URL("http://127.0.0.1:8080/v1/$path").readText()

    /** The app started from the launcher, once the stand-in's spots are in. */
    private fun started(): MainActivity = AppRun.start().also { a -> screen(a, "map loaded") { app.store.state.map.spots.size == 6 && synced() } }

    /** My spots / my user spots this app has synced (the store exists before the activity starts its services). */
    private val fetched = mutableSetOf<MyResourceType>()
    /**
     * JUnit makes a new instance for each test, so the fetched set starts empty and this
     * subscription is added again for each test.
     */
    @org.junit.Before fun watchSyncs() {
        app.store.subscribe { e, _ -> if (e is AppEvent.UpdatedMyResource) fetched += e.resourceType }
    }

    /** Signed in, my spots / my user spots fetched once and not being synced (a change made during a sync is sent
     *  only with a later change). */
    private fun synced() = !app.store.state.user.needLogin && listOf(MyResourceType.SPOT, MyResourceType.USER_SPOT).all {
        // Both SPOT and USER_SPOT must have been fetched at least once and must now be in WAIT;
        // one of them still syncing makes this false.
        it in fetched && app.store.state.myResourceStates[it] == UpdaterState.WAIT }

    /** A link opened in the running app (as a scanned code, a notification or a link in the app opens it). */
    private fun open(link: String) = app.store.dispatch(AppAction.OpenUrl(URLLink(link, URLLink.Opener.SYSTEM)))

    @Test
    fun categoryLinkAndTheMapTabsMenusShowTheSpotsOfACategory() {
        // Category 3 holds the service spots, so the stage names must not appear.
        val a = AppRun.start("galritro://spot_categories/3")
        val services = screen(a, "galritro://spot_categories/3") { it.containsAll(listOf("Info Tent", "First Aid")) }
        assertTrue(services.toString(), services.containsAll(listOf("Info Tent", "First Aid")) && "Sun Stage" !in services)

        a.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_map // reselect: back to the menus
        // Selecting the map item again clears the category list, and the three menu sections come
        // back.
        val menus = screen(a, "Map") { it.containsAll(listOf("Stages", "Food", "Services")) }
        assertTrue(menus.toString(), menus.containsAll(listOf("Stages", "Food", "Services")))
        click(a, "Stages")
        val list = screen(a, "Stages") { it.containsAll(listOf("Sun Stage", "Moon Stage", "Forest Stage")) }
        assertTrue(list.toString(), list.containsAll(listOf("Sun Stage", "Moon Stage", "Forest Stage")) && "Food Court" !in list)

        // handleBack returns true here because a list was open to go back from.
        assertTrue(map(a).handleBack())
        screen(a, "back") { app.store.state.map.mode is MapMode.Normal }
        open("galritro://spot_categories/99") // unknown: the menus stay
        val stay = screen(a, "galritro://spot_categories/99") { "Stages" in it && app.store.state.map.mode is MapMode.Normal }
        assertTrue(stay.toString(), "Stages" in stay && app.store.state.map.mode is MapMode.Normal)
    }

    /** The Map tab's menus (the save and share buttons on top, a row with no section) are drawn, and with
     *  a section's row on top, that section's header is drawn over the list. */
    @Test @Config(qualifiers = "w400dp-h400dp")
    fun theMapTabsMenusAreDrawnWithTheirSectionHeaders() {
        val a = AppRun.start()
        AppRun.fingerTap(a.findViewById(R.id.navigation_map))
        screen(a, "Map") { it.containsAll(listOf("Map my spots description", "Map all spots")) }
        // The menus must be shown before the list is read, so that its adapter already holds the
        // rows that are scrolled to below.
        val list = a.findViewById<RecyclerView>(R.id.spot_categories_recycler_view)
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)  // the first section's (My spots') first row
        screen(a, "scrolled") { AppRun.stickyHeader(list).isNotEmpty() }
        assertEquals(listOf("Map my spots list", "Map my spots"), AppRun.stickyHeader(list))  // its button and title
    }

    @Test
    fun aFingerOnAMapMenuRowsIconOpensThatMenu() {
        val a = started()
        AppRun.fingerTap(a.findViewById(R.id.navigation_map))
        // Matches only an on-screen icon whose own row's text view reads Stages, so the tap lands
        // on that row's icon and not on its label.
        fun icon() = AppRun.views(a.window.decorView).firstOrNull { it.id == R.id.map_menus_cell_icon && AppRun.onScreen(it) &&
            (it.parent as View).findViewById<TextView>(R.id.map_menus_cell_text).text.toString() == "Stages" }
        screen(a, "Map") { icon() != null }
        AppRun.fingerTap(icon() ?: error("no Stages row with its icon"))
        val list = screen(a, "Stages icon tapped") { it.containsAll(listOf("Sun Stage", "Moon Stage", "Forest Stage")) }
        assertTrue(list.toString(), list.containsAll(listOf("Sun Stage", "Moon Stage", "Forest Stage")) && "Food Court" !in list)
    }

    @Test
    fun spotLinkShowsTheSpotAndSavingItReachesMySpots() {
        val a = AppRun.start("galritro://spots/2")
        // Waiting for synced() as well keeps the save below out of the first sync, because a
        // change made during a sync would otherwise go only with a later one.
        val detail = screen(a, "galritro://spots/2") { "Moon Stage" in it && synced() }
        assertTrue(detail.toString(), "Moon Stage" in detail)

        a.findViewById<View>(R.id.spot_detail_action_save).performClick()
        // The save must reach both the server's my spots and the store's liked flag before the
        // test goes on.
        screen(a, "saved") { served("my/spots").contains("\"spot_id\":2") && app.store.state.map.spots.first { it.id == 2 }.isLiked }
        assertTrue(served("my/spots"), served("my/spots").contains("\"spot_id\":2"))
        assertTrue(app.store.state.map.spots.first { it.id == 2 }.isLiked)

        // An unknown spot opens nothing over the map.
        assertTrue(map(a).handleBack())
        screen(a, "back") { app.store.state.map.mode is MapMode.Normal }
        // Spot 99 is not among the loaded spots, so the map stays Normal.
        open("galritro://spots/99")
        screen(a, "galritro://spots/99") { app.store.state.map.mode is MapMode.Normal }
        assertTrue(app.store.state.map.mode is MapMode.Normal)
    }

    @Test
    fun aLocationBecomesTheUsersOwnSpotWhichCanBeEditedWithAPhotoAndRemoved() {
        // The title is URL-encoded, and %20 decodes to a space, so the detail shows "Meeting
        // point".
        val a = AppRun.start("galritro://location?lat=36.405&lng=138.467&title=Meeting%20point")
        screen(a, "location link") { "Meeting point" in it && synced() }
        // On a location rather than a spot, the save action opens the user spot editor instead of
        // liking.
        a.findViewById<View>(R.id.spot_detail_action_save).performClick()
        screen(a, "edit") { fragments(a.supportFragmentManager).any { it is UserSpotEditFragment && it.isResumed } }
        val edit = editor(a)
        val name = edit.findViewById<EditText>(R.id.user_spot_edit_name_text_input)
        // An empty name disables the right button, which is the save.
        name.setText("")
        assertFalse("an empty name cannot be saved", edit.findViewById<View>(R.id.user_spot_edit_right_button).isEnabled)
        name.setText("Our tent")
        edit.findViewById<View>(R.id.user_spot_edit_right_button).performClick()
        // Waiting for synced() again means the next edit does not fall inside this upload's sync.
        screen(a, "added") { served("my/user_spots").contains("\"title\":\"Our tent\"") && synced() }
        assertTrue(served("my/user_spots"), served("my/user_spots").contains("\"title\":\"Our tent\""))

        // Its detail's button offers edit / remove, cancel; edit takes a photo from the library and a new title.
        shows(a, "user spot", "Our tent")
        // Item 0 of the detail's menu is edit.
        menu(a, 0)
        screen(a, "edit again") { fragments(a.supportFragmentManager).any { it is UserSpotEditFragment && it.isResumed } }
        val again = editor(a)
        again.findViewById<View>(R.id.user_spot_edit_image_button).performClick()
        choose(a, 1) // camera, library, cancel
        // The library pick starts an activity for a result, which the shadow keeps until it is
        // read.
        screen(a, "photo library") { shadowOf(a).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.intent.action to pick.intent.type)
        // the photo library answers with a content URI that reads as a real PNG
        val photo = Uri.parse("content://com.google.android.apps.photos.contentprovider/picked/7")
        // The PNG from the app's resources is registered as the content of that URI, so decoding
        // the picked photo gives a real bitmap.
        shadowOf(app.contentResolver).registerInputStream(photo, File("src/main/res/drawable/edit.png").inputStream())
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        // The spot is taken from the store before the wait, and getBitmap is then polled until the
        // saved photo can be read.
        val spot = app.store.state.map.userSpots.first { it.title == "Our tent" }
        screen(a, "photo") { spot.getBitmap(app) != null && again.findViewById<ImageView>(R.id.user_spot_edit_image).drawable is BitmapDrawable }
        assertTrue("the photo is kept for the spot", spot.getBitmap(app) != null)
        assertTrue(again.findViewById<ImageView>(R.id.user_spot_edit_image).drawable is BitmapDrawable)
        again.findViewById<EditText>(R.id.user_spot_edit_name_text_input).setText("Our big tent")
        again.findViewById<View>(R.id.user_spot_edit_right_button).performClick()
        screen(a, "edited") { served("my/user_spots").contains("\"title\":\"Our big tent\"") && synced() }
        assertTrue(served("my/user_spots"), served("my/user_spots").contains("\"title\":\"Our big tent\""))

        shows(a, "edited spot", "Our big tent")
        // Item 1 of the detail's menu is remove.
        menu(a, 1)
        // The server keeps the removed spot and marks it with is_deleted true, while the store
        // drops it from userSpots.
        screen(a, "removed") { served("my/user_spots").contains("\"is_deleted\":true") && app.store.state.map.userSpots.none { it.title == "Our big tent" } }
        assertTrue(served("my/user_spots"), served("my/user_spots").contains("\"is_deleted\":true"))
        assertTrue(app.store.state.map.userSpots.none { it.title == "Our big tent" })
    }

    /**
     * The editor is a dialog fragment, and its dialog's decor view holds the fields; this throws
     * if no editor is resumed.
     */
    private fun editor(a: MainActivity) = fragments(a.supportFragmentManager).filterIsInstance<UserSpotEditFragment>().first { it.isResumed }.dialog!!.window!!.decorView

    /** The user spot detail's menu (edit, remove, cancel). */
    private fun menu(a: MainActivity, item: Int) {
        // On a user spot's detail, the save action button opens the edit / remove / cancel list
        // instead of saving.
        a.findViewById<View>(R.id.spot_detail_action_save).performClick()
        choose(a, item)
    }

    /** Picks [item] of the list dialog just opened, once it shows. */
    private fun choose(a: MainActivity, item: Int) {
        // Waits for the latest dialog to be a showing AlertDialog, then clicks list row [item],
        // using it as both position and id.
        screen(a, "list dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
    }

    @Test
    fun theMapTabDrawsTheSpotsAndItsTapsAndLinksReachTheApp() {
        val a = AppRun.start()
        a.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_map
        // the map Play services hands the tab's SupportMapFragment (stubs/map)
        fun stand() = fragments(a.supportFragmentManager).filterIsInstance<SupportMapFragment>().firstOrNull()
            ?.let { Shadow.extract<ShadowSupportMapFragment>(it).standIn }
        // Six spot markers, one ground overlay and a finished sync are needed before any tap, so
        // that the marker set is complete.
        val shown = screen(a, "Map tab") { stand()?.markers?.size == 6 && stand()!!.overlays.size == 1 && synced() }
        val stand = stand()!!
        // Printed to the test output to help diagnose a failed marker assertion.
        println("== markers ==\n" + stand.markers.values.joinToString("\n") { "${it.title} ${it.position}" })
        assertEquals(shown.toString(), setOf("Sun Stage", "Moon Stage", "Forest Stage", "Food Court", "Info Tent", "First Aid"), stand.markers.values.map { it.title }.toSet())

        // A tap on a marker opens its spot and moves the camera there; back returns to the map.
        assertTrue(stand.tapMarker("Moon Stage"))
        // Tapping a marker both shows the spot's detail and moves the camera to that spot's
        // position.
        screen(a, "marker tap") { "Moon Stage" in it && stand.camera.lastOrNull() == LatLng(36.401, 138.468) }
        assertEquals(LatLng(36.401, 138.468), stand.camera.last())
        assertTrue(map(a).handleBack())
        screen(a, "back") { app.store.state.map.mode is MapMode.Normal }
        // With nothing open over the Normal map, handleBack returns false.
        assertFalse("the normal map has nothing to go back from", map(a).handleBack())

        // A map link moves the camera and chooses its overlay; the overlay buttons choose too, an unknown id nothing.
        open("galritro://map?lat=36.405&lng=138.467&ground_overlay_id=2")
        // Overlay 2 is recognised by its north-east bound, and exactly one overlay must be on the
        // map.
        screen(a, "map link") { stand.camera.lastOrNull() == LatLng(36.405, 138.467) && stand.overlays.values.singleOrNull()?.bounds?.northeast == LatLng(36.412, 138.472) }
        assertEquals(LatLng(36.405, 138.467), stand.camera.last())
        assertEquals(LatLng(36.412, 138.472), stand.overlays.values.single().bounds!!.northeast)
        // Selected overlays are keyed by the group name "level", which holds one overlay at a
        // time.
        assertEquals(2, app.store.state.map.selectedGroundOverlays["level"]?.id)
        click(a, "Festival grounds")
        screen(a, "overlay button") { app.store.state.map.selectedGroundOverlays["level"]?.id == 1 }
        // Overlay id 99 matches no overlay, so the selection stays on 1, the one chosen by the
        // button.
        open("galritro://map?ground_overlay_id=99")
        screen(a, "unknown overlay") { app.store.state.map.selectedGroundOverlays["level"]?.id == 1 }
        assertEquals(1, app.store.state.map.selectedGroundOverlays["level"]?.id)

        // A long press selects that location (FESPLIKit.isMapLocationEnabled), with its marker, to be saved as the
        // user's own spot; the user's own location is kept.
        stand.longPress(LatLng(36.41, 138.47))
        // Seven markers means the six spot markers plus the marker of the long-pressed location.
        screen(a, "long press") { stand.markers.size == 7 && app.store.state.map.mode is MapMode.SelectedLocation }
        assertEquals(Location(36.41, 138.47), (app.store.state.map.mode as MapMode.SelectedLocation).location)
        // A fused location result is handed straight to the fragment's location callback; it
        // updates currentLocation and leaves the selected location mode in place.
        map(a).onLocationResult(com.google.android.gms.location.LocationResult.create(listOf(android.location.Location("fused").apply { latitude = 36.404; longitude = 138.466 })))
        screen(a, "location") { app.store.state.map.currentLocation == Location(36.404, 138.466) }
        assertEquals(Location(36.404, 138.466), app.store.state.map.currentLocation)
        a.findViewById<View>(R.id.spot_detail_action_save).performClick()
        val editing = { fragments(a.supportFragmentManager).any { it is UserSpotEditFragment && it.isResumed } }
        screen(a, "user spot editor") { editing() }
        assertTrue("the long-pressed location opens the user spot editor", editing())
    }

    @Test
    fun mapReducerRules() {
        started()
        val loaded = app.store.state.map
        // The mode checks below read s itself after act, so the reducer changes s's own modeStack;
        // fresh empty collections keep those changes off the store's lists.
        val s = loaded.copy(modeStack = arrayListOf(), selectedGroundOverlays = hashMapOf(), userSpots = arrayListOf())
        val r = MapReducer()
        // Every act reduces from s, so mode changes pile up in s, while a returned state is used
        // only where it is assigned.
        fun act(m: MapAction) = r.reduce(AppAction.Map(m), s)
        val food = s.categories.first { it.title == "Food" }
        val stages = s.categories.first { it.title == "Stages" }

        // Popping an empty stack leaves the map Normal.
        act(MapAction.Pop)
        assertTrue("pop on the normal map", s.mode is MapMode.Normal)
        // Food holds one spot, so selecting its list opens Food Court directly.
        act(MapAction.SelectList(SpotList.SLCategory(food)))
        assertEquals("a one-spot list opens its spot", "Food Court", ((s.mode as MapMode.Selected).item as SpotListItem.SpotItem).spot.name)
        act(MapAction.Pop)
        // Stages holds three spots, so it opens as a list.
        act(MapAction.SelectList(SpotList.SLCategory(stages)))
        assertTrue(s.mode is MapMode.SelectedList)
        act(MapAction.SelectItem(SpotListItem.SpotItem(s.spots.first { it.name == "Sun Stage" })))
        // Selecting a location replaces the selected spot, so the stack is [SelectedList,
        // SelectedLocation], size 2, and the list becomes the previous mode.
        act(MapAction.SelectLocation(Location(36.4, 138.4), "here"))
        assertEquals("a location replaces the selected spot", 2, s.modeStack.size)
        assertTrue(s.previousMode is MapMode.SelectedList)

        val liked = act(MapAction.Like(s.spots.first { it.id == 3 }))
        assertTrue(liked.spots.first { it.id == 3 }.isLiked)
        assertFalse(r.reduce(AppAction.Map(MapAction.Dislike(liked.spots.first { it.id == 3 })), liked).spots.first { it.id == 3 }.isLiked)

        // Every spot built here shares id 0, "1" and "tok_1"; only the title differs.
        fun spot(title: String) = UserSpot(0, "1", "tok_1", title, null, Location(36.4, 138.4), Date(), Date())
        val once = act(MapAction.SaveUserSpot(spot("A")))
        // The second save replaces the first one, so only B is left.
        val twice = r.reduce(AppAction.Map(MapAction.SaveUserSpot(spot("B"))), once)
        assertEquals("same name: one spot, the newest", listOf("B"), twice.userSpots.map { it.title })
        assertTrue(r.reduce(AppAction.Map(MapAction.RemoveUserSpot(spot("B"))), twice).userSpots.isEmpty())
    }

    @Test
    fun aUserSpotSyncIsStampedWhenItReadsTheChanges() {
        val a = started()
        // before is taken just ahead of update() and readAt just after it returns, so a stamp
        // between them was set while the changes were read.
        val before = System.currentTimeMillis()
        val push = MyUserSpotsUpdater.update(app.store.state)
        val readAt = System.currentTimeMillis()
        var done = false
        push.subscribe { done = true }
        // Polls until the push's subscriber has run.
        screen(a, "pushed") { done }
        // not when the push came back: a spot changed while it ran is newer than the stamp, and goes with the next update
        assertTrue("${MyUserSpotsUpdater.lastUpdatedAt} in $before..$readAt", done && MyUserSpotsUpdater.lastUpdatedAt in before..readAt)
    }
}
