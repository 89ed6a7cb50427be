/*
 * Supplies timetable cells from a map keyed by CellKey, passing on the layout values it was built
 * with. createView inflates a TimetableCellView for a key, binds that key's schedule item and
 * attaches the one shared itemCellListener; onViewRecycled detaches that listener again.
 */
package timetable

import android.content.Context
import android.view.View
import app.timetable.ScheduleItem
import views.CellViewInflater

class TimetableCellAdapter(
    @JvmField val context: Context, @JvmField val hideStageName: Boolean,
    @JvmField val unlimitedRows: Boolean,
    @JvmField val cellWidth: Float, @JvmField val cellHeight: Float, @JvmField val rowHeight: Float, @JvmField val columnWidth: Float, @JvmField val startHour: Int,
    @JvmField val dayIndex: Int, @JvmField val duration: Int,
    @JvmField val cellMap: HashMap<CellKey, ScheduleItem>,
    @JvmField val itemCellListener: CellListener
) : BaseCellAdapter() {
    /**
     * Keys come out in HashMap iteration order, not sorted by time or column.
     */
    override fun getCells(): Array<CellKey> = cellMap.keys.toTypedArray()

    override fun getCellHeight(): Float = cellHeight

    override fun reset() = Unit

    override fun getDayIndex(): Int = dayIndex

    override fun getDuration(): Int = duration

    override fun getRowHeight(): Float = rowHeight

    override fun getColumnWidth(): Float = columnWidth

    override fun getStartHour(): Int = startHour

    /**
     * With unlimitedRows off, each cell is limited to a single line.
     */
    override fun getMaxLines(): Int = if (unlimitedRows) Integer.MAX_VALUE else 1

    override fun onViewRecycled(view: View, key: CellKey) {
        (view as? TimetableCellView)?.listeners?.remove(itemCellListener)
    }

    override fun createView(key: CellKey): BaseCellView {
        val cellView = CellViewInflater.inflate(context)
        // A key with no item still gets an unbound view that carries the listener.
        cellMap[key]?.let { cellView.bind(it, key, this) }
        cellView.addListener(itemCellListener)
        return cellView
    }
}
