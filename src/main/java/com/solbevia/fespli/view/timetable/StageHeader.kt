package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import app.binding.Badge
import timetable.StageCellView
import unnamed.ItemType

class StageHeader @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  fun bindHeader(header: ItemType, badges: HashMap<Int, List<Badge>>) {
    header.stages.forEachIndexed { i, stage ->
      val v = children.elementAt(i)
      if (v is StageCellView) {
        v.bind(stage, badges)
      }
    }
  }

  /**
   * Children line up with stages by index; each cell is as wide as its widthUnits, less
   * cellSpacing, placed side by side.
   */
  fun layoutHeader(header: ItemType, pxPerUnitWidth: Float, pxPerUnitHeight: Float, cellSpacing: Float) {
    val fH = (pxPerUnitHeight * header.heightUnits())
    val items = header.stages
    val len = childCount
    var left = 0f

    // Loops over childCount, so items must hold at least that many stages.
    for (i in 0 until len) {
      val w = pxPerUnitWidth * items[i].widthUnits()
      val cell = children.elementAt(i)
      if (cell is StageCellView) {
        val p = LayoutParams((w - cellSpacing).toInt(), LayoutParams.MATCH_PARENT)
        p.topMargin = 0
        p.leftMargin = left.toInt()
        cell.setLayoutParams(p)

        cell.layoutCell(items[i], pxPerUnitWidth, fH, pxPerUnitHeight, cellSpacing)

        // Only StageCellView children move the next cell's left edge.
        left += w
      }
    }

    // Total width assumes one width unit and one spacing per child, not the sum of stage widths.
    val p = LayoutParams(((pxPerUnitWidth + cellSpacing) * len).toInt(), LayoutParams.WRAP_CONTENT)
    setLayoutParams(p)
  }
}
