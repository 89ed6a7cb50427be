/*
 * Base class for one timetable page. Subclasses supply the view, the sheet, the data loading and
 * the drawing of the time line, while this class decides when each runs. Data loads once, either
 * when the view is created or when the page is about to appear. For open dates, a scroll to the
 * current time is then posted. Between onStart and onStop, a timer posts updateCurrentTimeLine to
 * the main thread every ten seconds.
 */
package com.solbevia.fespli.timetable

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.TimetableItem
import com.solbevia.fespli.model.TimetableSheet
import com.solbevia.fespli.view.timetable.TimetableView
import java.util.Timer
import java.util.TimerTask

abstract class TimetablePageFragment: Fragment() {
    abstract var timetableView: TimetableView
    abstract val sheet: TimetableSheet?

    private var timer: Timer? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by the first load and never reset in this class, so later appearances of the page do not
     * reload.
     */
    private var isDataLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadDataIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first means only one timer stays alive even if onStart runs while a timer
        // already exists.
        stopTimer()
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    fun onPageWillAppear() {
        // Without a view the call is ignored; onViewCreated performs the load later.
        view ?: return
        reloadDataIfNeeded()
    }

    fun onPageDidAppear() {
        onPageWillAppear()
    }

    abstract fun reloadData()

    private fun reloadDataIfNeeded() {
        if (!isDataLoaded) {
            reloadData()
            // Posting makes the scroll run after the current main-thread work, following the fresh
            // load; a missing or closed date skips the scroll.
            handler.post {
                val date: FestivalDate? = sheet?.date
                if (date == null || !date.isOpen) { return@post }
                timetableView.scrollToCurrentTimeline()
            }
            isDataLoaded = true
        }
    }

    fun scrollToTop() {
        timetableView.zoomLayout.panTo(0f, 0f, true)
    }

    private fun startTimer() {
        // Refresh the current-time line every 10 seconds on the main thread
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    handler.post { updateCurrentTimeLine() }
                }
            }, 0, 10000L)
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    abstract fun updateCurrentTimeLine()

    fun scrollTo(item: TimetableItem) {
        item.startAt?.let {
            timetableView.scrollToDate(it)
        }
    }
}
