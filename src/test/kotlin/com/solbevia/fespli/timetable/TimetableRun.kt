package com.solbevia.fespli.timetable

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.galritro.app.AppRun
import com.galritro.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView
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

    /** Double-taps the middle of [cell] as a finger does: two taps 100 ms apart, sent to the window. */
    fun doubleTap(activity: MainActivity, cell: TimetableItemCell) {
        val at = IntArray(2).also(cell::getLocationInWindow)
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
                activity.window.decorView.dispatchTouchEvent(
                    MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + cell.width / 2f, at[1] + cell.height / 2f, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
    }

    /** The timetable ids the stand-in holds for my timetable. */
    fun myTimetableIds(): String = URL("http://127.0.0.1:8080/v1/my/timetables").readText()
        .substringAfter("\"timetable_ids\"").substringBefore("]")
}
