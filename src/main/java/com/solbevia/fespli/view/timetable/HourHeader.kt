/*
 * Holds a current-time line and a list of hour labels beside a timetable, and places each label at
 * its hour mark shifted by the scroll position.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solbevia.fespli.extension.getColorByName
import com.solbevia.fespli.extension.dpToPx
import com.solbevia.fespli.extension.getResolvedColor
import com.solbevia.fespli.R

class HourHeader @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

  val currentTimeLineView = View(context)
  /**
   * Labels in this list are only positioned by `layoutHourLabels`; they are not added to the
   * layout here.
   */
  val hourLabels: ArrayList<TextView> = arrayListOf()

  init {
    addView(currentTimeLineView, RelativeLayout.LayoutParams(0, 0))
    currentTimeLineView.setBackgroundColor(context.getColorByName("timetableCurrentTimeLineColor") ?: context.getResolvedColor(R.attr.timetableCurrentTimeLineColor))
  }

  fun layoutHourLabels(pxPerMinutes: Float, scrollOffset: Int) {
    val hourLabelHeight = dpToPx(18f)
    hourLabels.withIndex().forEach { (i, label) ->
      label.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).also {
        it.addRule(RelativeLayout.CENTER_HORIZONTAL)
        it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        // Label i marks minute 60·(i+1), shifted up by scrollOffset minutes and raised by half the
        // label height to centre it: pxPerMinutes 2, i 0, offset 30 gives 60px minus 9dp in
        // pixels.
        it.topMargin = (pxPerMinutes * (60 * (1 + i) - scrollOffset) - (hourLabelHeight / 2)).toInt()
      }
    }
  }
}
