/*
 * Feeds a spreadsheet-style timetable grid. The constructor values become its sizing, and cellMap
 * supplies both the cell positions and the SlotItem bound into each cell view. One shared listener
 * is attached to every view created in getView and detached again in cleanView.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.view.View
import com.solbevia.fespli.FESPLIKit
import com.solbevia.fespli.timetable.SlotItem

class TimetableSpreadSheetViewAdapter(
    val context: Context,
    val isHiddenStageName: Boolean,
    private val isHiddenStageHeader: Boolean,
    private val stageHeight: Float,
    private var widthForColumn: Float,
    private val heightForRow: Float,
    override val margin: Float,
    override val numberOfRow: Int,
    override val numberOfColumn: Int,
    private val startMinutesOfHour: Int,
    private val cellMap: HashMap<SpreadSheetViewCell, SlotItem>,
    private val itemCellListener: TimetableItemCellEventListener
) : SpreadSheetViewAdapter() {
    override val horizontalLineOffset: Int
        get() = startMinutesOfHour

    override val horizontalLinePerRow: Int
        get() = 30

    override val verticalLinePerColumn: Int
        get() = if (isHiddenStageHeader) Int.MAX_VALUE else 1

    override val widthUnit: Float
        get() = widthForColumn

    override val heightUnit: Float
        get() = heightForRow

    override val headerHeight: Float
        get() = stageHeight

    /**
     * A new array is built on each read, in HashMap key order, which is unspecified.
     */
    override val cells: Array<SpreadSheetViewCell>
        get() = cellMap.keys.toTypedArray()

    /**
     * A fresh view is built on every call; a cell missing from cellMap still gets the listener but
     * stays unbound.
     */
    override fun getView(cell: SpreadSheetViewCell): View {
        val view = FESPLIKit.viewFactory.timetableItemCellView(context)
        cellMap[cell]?.let {
            view.bind(it, cell, this)
        }
        view.addListener(itemCellListener)
        return view
    }

    /**
     * The listener is not added again here, so reused views get no duplicate tap callbacks.
     */
    override fun updateView(cell: SpreadSheetViewCell, view: View?) {
        cellMap[cell]?.let {
            if (view is TimetableItemCellView) {
                view.bind(it, cell, this)
            }
        }
    }

    /**
     * Only TimetableItemCell exposes removeListener, so other TimetableItemCellView types keep the
     * listener.
     */
    override fun cleanView(view: View?, cell: SpreadSheetViewCell) {
        if (view is TimetableItemCell) {
            view.removeListener(itemCellListener)
        }
    }
}
