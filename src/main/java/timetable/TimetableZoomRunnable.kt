/*
 * When run, zooms the timetable view by width ÷ timetableWidth; for example, 300/600 gives 0.5.
 */
package timetable

import com.solbevia.fespli.view.timetable.TimetableView

class TimetableZoomRunnable(
    private val timetableView: TimetableView,
    private val width: Float, private val timetableWidth: Float
) : Runnable {
    override fun run() {
        timetableView.zoomLayout.engine.zoomTo(width / timetableWidth, 1)
    }
}
