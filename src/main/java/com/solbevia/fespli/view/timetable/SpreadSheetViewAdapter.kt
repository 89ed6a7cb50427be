/*
 * Abstract description of a spreadsheet-style grid: subclasses list its cells, create, refresh and
 * clean a view for each cell, and report unit sizes, line counts, margin and header height.
 */
package com.solbevia.fespli.view.timetable

import android.view.View

abstract class SpreadSheetViewAdapter {
    abstract val cells: Array<SpreadSheetViewCell>

    abstract fun getView(cell: SpreadSheetViewCell): View

    abstract val horizontalLineOffset: Int

    abstract val horizontalLinePerRow: Int

    abstract val verticalLinePerColumn: Int

    abstract val heightUnit: Float

    abstract val widthUnit: Float

    abstract val numberOfColumn: Int

    abstract val numberOfRow: Int

    abstract fun updateView(cell: SpreadSheetViewCell, view: View?)

    /**
     * Unlike updateView, this takes the view first and the cell second.
     */
    abstract fun cleanView(view: View?, cell: SpreadSheetViewCell)

    abstract val margin: Float

    abstract val headerHeight: Float
}
