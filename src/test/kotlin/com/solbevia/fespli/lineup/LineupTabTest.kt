package com.solbevia.fespli.lineup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.galritro.app.AppRun
import com.galritro.app.R
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.cart.Screens
import com.solbevia.fespli.choice.ChoiceDialogFragment
import com.solbevia.fespli.data.getResourceLastModifiedAt
import com.solbevia.fespli.model.LineupItem
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.model.UpdaterState
import com.solbevia.fespli.reducer.AppAction
import com.solbevia.fespli.service.RemoteResourceState
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.timetable.TimetableRun.myTimetableIds
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lineup: a link that starts the app opens its day, a like goes to my timetable, an artist link opens the artist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class LineupTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()
    }

    /** The shown like buttons of [artist]'s rows. */
    private fun likeButtons(view: View, artist: String): List<View> = when {
        (view.tag as? LineupItem)?.name == artist && view.isShown && view.id != View.NO_ID &&
            view.resources.getResourceEntryName(view.id).endsWith("like_image_button") -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { likeButtons(view.getChildAt(it), artist) }
        else -> emptyList()
    }


    @Test
    fun aLineupLinkOpensItsDayWhereALikeAndAnArtistLinkWork() {
        val activity = AppRun.start("galritro://lineup?festival_date_id=2")
        val pager = { activity.findViewById<ViewPager>(R.id.lineup_view_pager) }
        val day2 = listOf("Day 1", "Day 2", "Neon Harbor", "Mika & The Owls")
        val lineup = AppRun.screen(activity, "galritro://lineup?festival_date_id=2") { shown -> pager()?.currentItem == 2 && day2.all { shown.contains(it) } }
        day2.forEach { assertTrue("$it in $lineup", lineup.contains(it)) }
        assertEquals(2, pager().currentItem)  // (All, Day 1, Day 2, ...)

        // A like of Neon Harbor (timetable 5, day 2) goes to the stand-in's my timetable (once the first
        // sync is over: a like during a sync goes with the next one). My timetable's upload is not among
        // myResourceStates; its recommended artists show once it has run.
        val store = (activity.application as FespliApplication).store
        AppRun.screen(activity, "synced") { shown ->
            "Lineup recommended artists" in shown && store.state.myTimetableUpdateState == UpdaterState.WAIT &&
                store.state.myResourceStates.values.all { it == UpdaterState.WAIT } && likeButtons(activity.window.decorView, "Neon Harbor").isNotEmpty()
        }
        likeButtons(activity.window.decorView, "Neon Harbor").first().performClick()
        AppRun.screen(activity, "liked") { myTimetableIds().contains("5") }
        assertTrue(myTimetableIds(), myTimetableIds().contains("5"))

        store.dispatch(AppAction.OpenUrl(URLLink("galritro://artists/1", URLLink.Opener.SYSTEM)))
        val detail = AppRun.shows(activity, "galritro://artists/1", "Aurora Lane - Live")
        assertTrue(detail.toString(), detail.contains("Aurora Lane - Live"))
        // An unknown artist closes the detail and leaves the lineup.
        store.dispatch(AppAction.OpenUrl(URLLink("galritro://artists/999", URLLink.Opener.SYSTEM)))
        val back = AppRun.screen(activity, "galritro://artists/999") { shown -> !shown.contains("Aurora Lane - Live") && shown.contains("Neon Harbor") }
        assertFalse(back.toString(), back.contains("Aurora Lane - Live"))
        assertTrue(back.toString(), back.contains("Neon Harbor"))
    }

    @Test
    fun aFingerTapOnADayTabOpensThatDay() {
        val activity = AppRun.start("galritro://lineup")
        val pager = { activity.findViewById<ViewPager>(R.id.lineup_view_pager) }
        AppRun.screen(activity, "lineup tabs") { "Day 2" in AppRun.shownTexts(activity.window.decorView) }
        AppRun.fingerTap(activity.window.decorView, "Day 2")  // the tab takes it, not the pager
        AppRun.screen(activity, "Day 2 tapped") { pager().currentItem == 2 }
        assertEquals(2, pager().currentItem)
    }

    /** The ALL page (recommended artists on top, a row with no section) is drawn, and with a section's
     *  row on top, that section's header is drawn over the list. */
    @Test @Config(qualifiers = "w400dp-h640dp")
    fun theAllPageIsDrawnWithItsSectionHeaders() {
        val activity = AppRun.start("galritro://lineup")
        AppRun.shows(activity, "ALL page", "Lineup recommended artists")
        val list = AppRun.views(activity.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.recycler_view && AppRun.onScreen(it) }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, 0)  // the first section's first row
        AppRun.screen(activity, "scrolled") { AppRun.stickyHeader(list).isNotEmpty() }
        assertEquals(listOf("Sun Stage"), AppRun.stickyHeader(list))
    }

    @Test
    fun theFilterIconOpensTheFilterAndASearchTypedInTheBarNarrowsTheArtists() {
        // The festival filters its lineup by stage (the stand-in's lineup has no filter otherwise). The app applies
        // that setting when it reads the timetable next, so the timetable is updated once the app has the setting.
        Screens.http("PUT", "tenant", """{"lineup_needs_stage_filter":true}""")
        val first = AppRun.start()
        val state = { (first.application as FespliApplication).store.state }
        AppRun.screen(first, "first sync") { state().tenant.lineupNeedsStageFilter && state().remoteResourceStates.values.all { it == RemoteResourceState.WAITING } &&
            state().sharedPreferences.getResourceLastModifiedAt(RemoteResourceType.TIMETABLE) > 0 }
        Screens.http("PUT", "timetables")
        val activity = AppRun.start()
        AppRun.screen(activity, "stage filter") { state().lineup.filterSections.isNotEmpty() }
        AppRun.fingerTap(activity.findViewById(R.id.navigation_lineup))
        val root = activity.window.decorView
        fun shown(which: (View) -> Boolean) = AppRun.views(root).firstOrNull { which(it) && AppRun.onScreen(it) }
        val search = { shown { it is SearchView } }
        val filterIcon = { shown { (it as? ViewGroup)?.getChildAt(0)?.id == R.id.filter_icon_image } }  // the filter item's action view
        AppRun.screen(activity, "lineup") { "Mika & The Owls" in it && search() != null && filterIcon() != null }

        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        fun filter() = all(activity.supportFragmentManager).filterIsInstance<ChoiceDialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        AppRun.fingerTap(filterIcon() ?: error("no filter icon in the bar"))
        AppRun.screen(activity, "filter") { filter() != null }
        val choices = AppRun.texts(filter()?.dialog?.window?.decorView ?: error("no filter opened"))
        assertTrue(choices.toString(), choices.containsAll(listOf("Sun Stage", "Moon Stage")))
        // Sun Stage chosen: its artists stay (Aurora Lane, Saffron Skies, Neon Harbor), the others' go.
        val sheet = filter()!!.dialog!!.window!!.decorView
        AppRun.fingerTap(sheet, "Sun Stage")
        AppRun.fingerTap(sheet.findViewById(R.id.choice_dialog_apply))
        val sun = AppRun.screen(activity, "Sun Stage") { filter() == null && "Neon Harbor" in it }
        assertTrue(sun.toString(), listOf("Aurora Lane", "Saffron Skies", "Neon Harbor").all { it in sun } &&
            listOf("The Tidelines", "Kenji Morita", "Mika & The Owls").none { it in sun })

        AppRun.fingerTap(search() ?: error("no search in the bar"))
        (shown { it.id == androidx.appcompat.R.id.search_src_text } as EditText).setText("Neon")
        val found = AppRun.screen(activity, "search Neon") { "Aurora Lane" !in it }
        assertTrue(found.toString(), "Neon Harbor" in found && "Aurora Lane" !in found)
    }
}
