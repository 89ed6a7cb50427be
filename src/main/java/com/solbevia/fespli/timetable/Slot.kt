package com.solbevia.fespli.timetable

import com.solbevia.fespli.view.timetable.SpreadSheetViewCell

data class Slot(val cell: SpreadSheetViewCell, val item: SlotItem) {
    val topRow = cell.row
    /**
     * The row just past the last row of the cell, so it is exclusive.
     */
    val bottomRow = cell.row + cell.height
    val column = cell.column
    val width = cell.width
    val height = cell.height
}
