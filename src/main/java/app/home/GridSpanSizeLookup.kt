/*
 * The span size is defaultValue - item value + 1; with defaultValue 6, an item value of 3 takes 4
 * spans.
 */
package app.home

import androidx.recyclerview.widget.GridLayoutManager

class GridSpanSizeLookup(private val indexTable: ToggleItemTable): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return indexTable.let {
            table -> table.defaultValue - table.getItemValue(position) + 1
        }
    }
}
