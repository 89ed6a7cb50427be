package com.solbevia.fespli.timetable

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.galritro.app.AppRun
import com.galritro.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.otaliastudios.zoom.ZoomLayout
import com.solbevia.fespli.MainActivity
import com.solbevia.fespli.view.timetable.TimetableItemCell
import java.net.URL
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: the timetable tab as a user opens it, and what the stand-in keeps of my timetable.
 */
object TimetableRun {
    /** Aurora Lane on the Sun Stage, day 1 (stand-in timetables.json id 1). */
    const val AURORA_SLOT = 1
    const val AURORA_START_MILLIS = 1818216000_000L
    /** Saffron Skies on the Sun Stage, day 1 at 10:00, far down the grid (stand-in timetables.json id 4). */
    const val SAFFRON_SLOT = 4

    fun timetableTab(): MainActivity {
        val activity = AppRun.start()
        AppRun.shows(activity, "Home", "Timetable announced")
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_timetable
        AppRun.shows(activity, "Timetable", "Aurora Lane")
        return activity
    }

    private fun cells(view: View): List<TimetableItemCell> = when (view) {
        is TimetableItemCell -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown grid cell of [artist]. */
    fun cellOf(activity: MainActivity, artist: String): TimetableItemCell =
        cells(activity.window.decorView).first { it.isShown && AppRun.texts(it).contains(artist) }

    /** The zoom layout that draws [cell] through its matrix. */
    fun gridOf(cell: TimetableItemCell): ZoomLayout = generateSequence(cell.parent) { it.parent }.filterIsInstance<ZoomLayout>().first()

    /** Double-taps the middle of [cell] where the grid draws it, as a finger does: two taps 100 ms apart, sent to the window. */
    fun doubleTap(activity: MainActivity, cell: TimetableItemCell) {
        val grid = gridOf(cell)
        val laid = Rect(0, 0, cell.width, cell.height).also { grid.offsetDescendantRectToMyCoords(cell, it) }
        val at = floatArrayOf(laid.exactCenterX(), laid.exactCenterY()).also(grid.engine.matrix::mapPoints)
        val origin = IntArray(2).also(grid::getLocationInWindow)
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                activity.window.decorView.dispatchTouchEvent(
                    MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, origin[0] + at[0], origin[1] + at[1], 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }

    /** A finger's drag by [dy] px from the middle of [view], sent to the window: down, ten moves, up. */
    fun drag(activity: MainActivity, view: View, dy: Float) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val down = SystemClock.uptimeMillis()
        (0..11).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(
                down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f + dy * minOf(i, 10) / 10, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The timetable ids the stand-in holds for my timetable. */
    fun myTimetableIds(): String = URL("http://127.0.0.1:8080/v1/my/timetables").readText()
        .substringAfter("\"timetable_ids\"").substringBefore("]")
}
