/*
 * Contract for a timetable cell view: the adapter creates it, calls bind to fill it from a
 * SlotItem for a grid cell, and registers tap listeners through addListener.
 */
package com.solbevia.fespli.view.timetable

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solbevia.fespli.timetable.SlotItem

abstract class TimetableItemCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    abstract fun bind(item: SlotItem, cell: SpreadSheetViewCell, adapter: TimetableSpreadSheetViewAdapter)
    abstract var cell: SpreadSheetViewCell?
    abstract fun addListener(listener: TimetableItemCellEventListener)
}
