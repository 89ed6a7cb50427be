/*
 * Lays out a timetable grid inside a FrameLayout using absolute margins. Setting `adapter`
 * rebuilds three layers in order: vertical strips between column groups, horizontal separator
 * lines, then event cells. Event cells are added one at a time through a main-thread handler, 10ms
 * apart. `addEventView` places each cell from its row, column, width and height in units,
 * multiplied by the adapter's unit sizes. The current-time line is added first in `init`, so later
 * children draw over it.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.getResolvedColor
import com.solbevia.fespli.R

class SpreadSheetView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  var columnViews: ArrayList<View> = arrayListOf()
  var separatorViews: ArrayList<View> = arrayListOf()

  /**
   * Maps each cell to its view so the next adapter change can find and remove the old views.
   */
  val eventViews: HashMap<SpreadSheetViewCell, View> = hashMapOf()

  val currentTimeLineView = View(context)

  /**
   * Main-thread handler for the staggered cell inserts; its pending posts are cleared whenever the
   * adapter changes.
   */
  private val cellHandler = Handler(Looper.getMainLooper())

  var adapter: SpreadSheetViewAdapter? = null
    set(value) {
      field = value
      value?.apply {
        val shift = widthUnit
        val w = margin
        val start = verticalLinePerColumn
        val end = numberOfColumn

        columnViews.forEach { v -> removeView(v) }
        columnViews = arrayListOf()

        // One strip every verticalLinePerColumn columns, skipping column 0 and stopping before
        // numberOfColumn: 3 per group with 9 columns gives strips at 3 and 6. The step must be
        // positive.
        for (i in start until end step start) {
          val p = LayoutParams(w.toInt(), LayoutParams.MATCH_PARENT)
          val v = View(context)
          v.setBackgroundColor(context.getColorByName("windowBackground") ?: context.getResolvedColor(android.R.attr.windowBackground))
          // The strip, margin wide, ends exactly at the column boundary: widthUnit 100, margin 4,
          // i 3 gives left 296.
          val leftMargin = (shift * i) - w

          p.leftMargin = Math.rint(leftMargin.toDouble()).toFloat().toInt()
          addView(v, p)
          columnViews.add(v)
        }
      }

      value?.apply {
        val end = numberOfRow
        val rowHeight = margin
        val offset = horizontalLineOffset
        val linePerRow = horizontalLinePerRow

        separatorViews.forEach { v -> removeView(v) }
        separatorViews = arrayListOf()

        // Starts at the first line after the offset: with a line every 30 rows, offset 10 puts the
        // first line at row 20, which is clock time 30.
        for (i in (0 + (linePerRow - offset)) until end step linePerRow) {
          val p = LayoutParams(LayoutParams.MATCH_PARENT, rowHeight.toInt())
          val v = View(context)

          // Lines where offset + i is a multiple of 60 get the on-the-clock colour, e.g. offset 10
          // and row 50.
          val c = if ((offset + i) % 60 == 0) {
            context.getColorByName("timetableSeparatorColorOfTheClock")
              ?: context.getResolvedColor(R.attr.timetableSeparatorColorOfTheClock)
          } else {
            context.getColorByName("timetableSeparatorColor")
              ?: context.getResolvedColor(R.attr.timetableSeparatorColor)
          }
          v.setBackgroundColor(c)

          // Each line sits at heightUnit × row index and is margin tall.
          val topMargin = heightUnit * i

          p.topMargin = topMargin.toInt()
          addView(v, p)
          separatorViews.add(v)
        }
      }

      value?.apply {
        val oldEventViews = eventViews
        oldEventViews.forEach { (k, v) ->
          cleanView(v, k)

          removeView(v)
        }

        cellHandler.removeCallbacksAndMessages(null)
        // Posting cell i at i × 10ms spreads the work out; the 50th cell appears about 500ms after
        // the adapter is set.
        cells.forEachIndexed { index, v -> cellHandler.postDelayed({ addEventView(v) }, index * 10L) }
      }
    }

  init {
    addView(currentTimeLineView, LayoutParams(0, 0))
    currentTimeLineView.setBackgroundColor(context.getColorByName("timetableCurrentTimeLineColor") ?: context.getResolvedColor(R.attr.timetableCurrentTimeLineColor))
  }

  /**
   * Returns null when no adapter is set or the adapter gives no view for this cell.
   */
  fun addEventView(cellKey: SpreadSheetViewCell): View? {
    val adapter = adapter ?: return null
    val v = adapter.getView(cellKey)

    v?.let {
      eventViews.put(cellKey, it)

      val m = adapter.margin.toInt()
      val cellH = cellKey.height
      // Top is row × heightUnit plus margin, and height is cell height × heightUnit minus margin,
      // leaving a margin gap above each cell: heightUnit 2, row 30, height 60, margin 4 gives top
      // 64 and height 116.
      val r = (adapter.heightUnit * cellKey.row).toInt() + m
      val cellW = cellKey.width
      // Width is trimmed by margin on the right, so horizontally adjacent cells do not touch.
      val fW = (adapter.widthUnit * cellW) - adapter.margin
      val cellL = cellKey.column
      val w = fW.toInt()
      val cell = adapter.widthUnit * cellL
      val h = (adapter.heightUnit * cellH).toInt() - m
      val l = cell.toInt()
      val p = LayoutParams(w, h)
      p.topMargin = r
      p.leftMargin = l

      addView(it, p)
    }
    return v
  }

  companion object
}
