package com.galritro.app

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.google.android.gms.maps.ShadowSupportMapFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow

/**
 * The start, as a user meets it: the real Application and MainActivity from the manifest, against the
 * backend stand-in on this machine. Prints what the screen shows (`mvn -B test -Dtest=StartTest`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppRun.App::class, qualifiers = AppRun.SCREEN)
class StartTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = AppRun.startBackend()
        @AfterClass @JvmStatic fun stop() = AppRun.stopBackend()

        /** Each tab that is not the checked one still shows its icon. */
        fun uncheckedTabsShowAnIcon(nav: BottomNavigationView) {
            // The menu is taken as the navigation view's first child, and only its
            // NavigationBarItemView children count, so the bar must hold exactly five of them or
            // the size check fails.
            val tabs = (nav.getChildAt(0) as ViewGroup).children.filterIsInstance<NavigationBarItemView>().toList()
            assertEquals(5, tabs.size)
            // itemData is forced non-null, and the checked tab is skipped, so only the other four
            // tabs must show an icon.
            tabs.filter { !it.itemData!!.isChecked }.forEach {
                val icon = it.findViewById<ImageView>(R.id.navigation_bar_item_icon_view)
                // An icon passes only when it is shown (itself and its ancestors visible and
                // attached) and its drawable has a positive intrinsic width. A null drawable
                // counts as width 0 and fails.
                assertTrue("tab ${it.itemData!!.title} shows no icon", icon.isShown && (icon.drawable?.intrinsicWidth ?: 0) > 0)
            }
        }
    }

    @Test
    fun homeTabsAndALinkShowWhatTheBackendServes() {
        val activity = AppRun.start()
        val home = AppRun.shows(activity, "Home", "Timetable announced")
        assertTrue(home.toString(), home.any { it.contains("Timetable announced") })
        uncheckedTabsShowAnIcon(activity.findViewById(R.id.bottom_navigation)!!)

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_lineup
        // The predicate compares the shown texts with Home's, so this step is met only once the
        // texts have changed.
        val lineup = AppRun.screen(activity, "Lineup") { it != home }
        assertTrue(lineup.toString(), lineup != home)
        uncheckedTabsShowAnIcon(activity.findViewById(R.id.bottom_navigation)!!)

        // the Map tab draws the spots on Play services' map stand-in (stubs/map)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_map
        fun markers() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SupportMapFragment>().flatMap { Shadow.extract<ShadowSupportMapFragment>(it).standIn.markers.values.map { m -> m.title } }
        AppRun.screen(activity, "Map") { markers().isNotEmpty() }
        println("== Map markers ==\n" + markers().joinToString("\n"))
        assertTrue(markers().toString(), markers().isNotEmpty())

        // A second activity started from a link, so the news list is reached without the tab bar.
        val news = AppRun.start("galritro://news")
        val list = AppRun.shows(news, "galritro://news", "Timetable announced")
        assertTrue(list.toString(), list.any { it.contains("Timetable announced") })
    }
}
