/*
 * Deferred action that adds an event view for one sheet cell.
 */
package timetable

import com.solbevia.fespli.view.timetable.SpreadSheetView

class CellClickTask(val sheetView: SpreadSheetView, val cell: CellKey) : Runnable {
    override fun run() {
        sheetView.addEventView(cell)
    }
}
