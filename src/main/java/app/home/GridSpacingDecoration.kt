/*
 * Spaces grid items by their place inside their group in a ToggleItemTable. The item's offset from
 * its group's first item, divided by the table's item value, gives its row, and the remainder
 * gives its column. Edge columns get edgeSpacing on the outer side and the first row gets
 * topSpacing. Items in a checked group get no spacing at all, which overrides the column offsets
 * set before it.
 */
package app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val horizontalSpacing: Int,
                            private val bottomSpacing: Int,
                            private val edgeSpacing: Int,
                            private val topSpacing: Int,
                            private val indexTable: ToggleItemTable): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val spanCount = indexTable.getItemValue(pos)
        // Example: a group starting at 4 with item value 3; pos 8 gives column (8-4)%3 = 1 and row
        // 1, so only left = horizontalSpacing and bottom are set.
        val column = indexTable.let { table ->
            (pos - (table.groupFirstItem[table.itemGroups[pos] ?: 0] ?: 0)) % table.getItemValue(pos)
        }
        val numCol: Int = spanCount
        val lastColumnIndex = numCol - 1
        if (column == 0) {
            outRect.left = edgeSpacing
        } else {
            outRect.left = horizontalSpacing
        }
        if (column == lastColumnIndex) {
            outRect.right = edgeSpacing
        }
        if (indexTable.let { table -> table.itemGroups[pos]?.let { table.groupChecked[it] } }?:false) {
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = 0
            return
        }
        val rowIndex = indexTable.let { table -> (pos - (table.groupFirstItem[table.itemGroups[pos] ?: 0] ?: 0)) / table.getItemValue(pos)}
        if (rowIndex == 0) {
            outRect.top = topSpacing
        }
        outRect.bottom = bottomSpacing
    }
}
