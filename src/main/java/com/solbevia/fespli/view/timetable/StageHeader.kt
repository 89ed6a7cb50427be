package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.solbevia.fespli.model.Badge
import com.solbevia.fespli.model.TimetableHeader
import com.solbevia.fespli.view.RectCorner

class StageHeader @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  /**
   * One StageCell per top-level header item; the first and last get rounded top corners (a
   * single item gets both). Old cells are removed first, so repeated calls add no duplicates.
   */
  fun loadHeader(header: TimetableHeader) {
    removeAllViews()
    header.items.forEachIndexed { index, item ->
      val corners = arrayListOf<RectCorner>()
      if (index == 0) corners += RectCorner.TOP_LEFT
      if (index == header.items.size - 1) corners += RectCorner.TOP_RIGHT
      addView(StageCell(context).apply { loadCells(item, corners) },
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
  }

  fun reloadBadges(header: TimetableHeader, badges: HashMap<Int, List<Badge>>) {
    header.items.forEachIndexed { i, item ->
      val v = children.elementAtOrNull(i)
      if (v is StageCell) {
        v.reloadBadges(item, badges)
      }
    }
  }

  /**
   * Children line up with header items by index; each cell is as wide as its columns, less
   * cellSpacing, placed side by side, and as tall as the header rows, split among its levels.
   */
  fun layoutHeader(header: TimetableHeader, pxPerColumn: Float, pxPerRow: Float, cellSpacing: Float) {
    val height = pxPerRow * header.rowCount
    var left = 0f
    header.items.forEachIndexed { i, item ->
      val cell = children.elementAtOrNull(i) as? StageCell ?: return@forEachIndexed
      val w = pxPerColumn * item.width
      cell.layoutParams = LayoutParams((w - cellSpacing).toInt(), height.toInt()).also {
        it.leftMargin = left.toInt()
      }
      cell.updateCells(item, pxPerColumn, height, height / item.height, cellSpacing)
      left += w
    }
    layoutParams = layoutParams?.apply {
      width = left.toInt()
      this.height = height.toInt()
    } ?: LayoutParams(left.toInt(), height.toInt())
  }
}
