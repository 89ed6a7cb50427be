package com.solbevia.fespli.view.timetable

import android.view.View

/**
 * Supplies the cells, grid size, line spacing and unit sizes that a spreadsheet layout is drawn
 * from.
 */
abstract class SpreadSheetViewAdapter {
    abstract fun getCells(): Array<SpreadSheetViewCell>

    abstract fun getView(cell: SpreadSheetViewCell): View

    abstract fun getHorizontalLineOffset(): Int

    abstract fun getHorizontalLinePerRow(): Int

    abstract fun getVerticalLinePerColumn(): Int

    abstract fun getHeightUnit(): Float

    abstract fun getWidthUnit(): Float

    abstract fun getNumberOfColumn(): Int

    abstract fun getNumberOfRow(): Int

    abstract fun updateView(cell: SpreadSheetViewCell, view: View)

    abstract fun cleanView(view: View, cell: SpreadSheetViewCell)

    abstract fun getMargin(): Float

    abstract fun getHeaderHeight(): Float
}
