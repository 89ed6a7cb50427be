package com.solbevia.fespli.timetable

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.galritro.app.AppRun
import com.galritro.app.R
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.service.RemoteResourceState
import com.solbevia.fespli.timetable.TimetableRun.AURORA_SLOT
import com.solbevia.fespli.timetable.TimetableRun.SAFFRON_SLOT
import com.solbevia.fespli.timetable.TimetableRun.cellOf
import com.solbevia.fespli.timetable.TimetableRun.doubleTap
import com.solbevia.fespli.timetable.TimetableRun.drag
import com.solbevia.fespli.timetable.TimetableRun.gridOf
import com.solbevia.fespli.timetable.TimetableRun.myTimetableIds
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The timetable: a link that starts the app opens its day's grid, with the toggle group and the coach; the image page shows that day's image;
 *  a slot's served tag is drawn inside its cell; a double tap on an artist's cell likes the slot, where the cell is drawn on a dragged grid too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class TimetableTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    @Test
    fun aTimetableLinkOpensItsDayWithTheToggleGroupAndTheCoach() {
        val activity = AppRun.start("galritro://timetable?festival_date_id=2")
        val all = { activity.findViewById<ViewPager>(R.id.all_timetable_view_pager) }
        val toggle = { id: Int -> activity.findViewById<View>(id) }
        val coach = { activity.supportFragmentManager.findFragmentByTag("coach_dialog") }
        val texts = listOf("Day 1", "Day 2", "Sun Stage", "Moon Stage", "Forest Stage", "Aurora Lane", "Kenji Morita", "Neon Harbor")
        val shown = AppRun.screen(activity, "galritro://timetable?festival_date_id=2") { shown ->
            all()?.currentItem == 1 && listOf(R.id.toggle_button_my, R.id.toggle_button_image).all { toggle(it)?.isShown == true } &&
                texts.all { shown.contains(it) } && coach() != null
        }
        texts.forEach { assertTrue("$it in $shown", shown.contains(it)) }
        assertEquals(1, all().currentItem)
        assertTrue(toggle(R.id.toggle_button_image).isShown)
        assertNotNull(coach())  // the first time the timetable opens, once its sheets load

        // From MY, a link with an unknown day opens the grid on the day shown.
        toggle(R.id.toggle_button_my).performClick()
        AppRun.screen(activity, "MY") { !all().isShown }
        (activity.application as FespliApplication).store.dispatch(
            AppAction.OpenUrl(URLLink("galritro://timetable?festival_date_id=99", URLLink.Opener.SYSTEM)))
        AppRun.screen(activity, "unknown day") { all().isShown && all().currentItem == 1 }
        assertTrue(all().isShown)
        assertEquals(1, all().currentItem)
    }

    @Test
    fun anImageTimetableLinkShowsThatDaysImage() {
        // The stand-in's drawable timetable_2 (360 x 600) is served from stubs/backend/data/images.
        val activity = AppRun.start("galritro://timetable?festival_date_id=2&page=image")
        val images = activity.findViewById<ViewPager>(R.id.image_timetable_view_pager)
        val day2 = { (images.adapter as? TimetableFragmentStatePagerAdapter)?.fragmentAt(1) as? ImageTimetableFragment }
        AppRun.screen(activity, "galritro://timetable?festival_date_id=2&page=image") { images.isShown && images.currentItem == 1 && day2()?.scaleImageView?.sHeight == 600 }
        assertEquals(1, images.currentItem)
        assertEquals(600, day2()!!.scaleImageView.sHeight)
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    fun aDoubleTapOnAnArtistsCellLikesItsSlot() {
        // The stand-in's slots have no tags: Aurora Lane's is served with its artist's genre tag, and two hours long, as
        // this test's text (a line some 41 px tall) leaves no room for a tag in a 50-minute (49 px) cell.
        Screens.http("PUT", "timetables/$AURORA_SLOT", """{"finish_at":1818223200,"tags":[{"id":2,"priority":2,"name":"Pop","color_name":"pink","group":"genre"}]}""")
        val activity = TimetableRun.timetableTab()
        val state = { (activity.application as FespliApplication).store.state }
        val coach = { (activity.supportFragmentManager.findFragmentByTag("coach_dialog") as? CoachDialogFragment)?.dialog?.findViewById<View>(R.id.coach_dialog_button) }
        // Once the first sync is over (signed in, nothing being fetched), the user closes the coach and double-taps the slot.
        AppRun.screen(activity, "synced") { !state().user.needLogin && state().remoteResourceStates.values.all { it == RemoteResourceState.WAITING } && coach() != null }
        coach()!!.performClick()
        AppRun.screen(activity, "coach closed") { coach() == null }
        // Its tag has height and is drawn inside its cell.
        val cell = cellOf(activity, "Aurora Lane")
        val tag = cell.findViewById<ViewGroup>(R.id.timetable_item_cell_tags).getChildAt(0)
        val drawn = Rect(0, 0, tag.width, tag.height).also { cell.offsetDescendantRectToMyCoords(tag, it) }
        assertTrue("tag at $drawn in a ${cell.width}x${cell.height} cell", tag.height > 0 && Rect(0, 0, cell.width, cell.height).contains(drawn))
        val liked = { shadowOf(cellOf(activity, "Aurora Lane").findViewById<ImageView>(R.id.timetable_item_cell_like_image).drawable).createdFromResId == R.drawable.like_timetable_active }
        assertFalse(liked())
        doubleTap(activity, cellOf(activity, "Aurora Lane"))
        AppRun.screen(activity, "liked") { myTimetableIds().contains("$AURORA_SLOT") && liked() }
        assertTrue(myTimetableIds(), myTimetableIds().contains("$AURORA_SLOT"))
        assertTrue(liked())

        // Saffron Skies is below the screen at first: a finger drags the grid up, then double-taps the cell where it is drawn.
        drag(activity, gridOf(cellOf(activity, "Aurora Lane")), -275f)
        doubleTap(activity, cellOf(activity, "Saffron Skies"))
        AppRun.screen(activity, "liked after a drag") { myTimetableIds().contains("$SAFFRON_SLOT") }
        assertTrue(myTimetableIds(), myTimetableIds().contains("$SAFFRON_SLOT"))
    }
}
