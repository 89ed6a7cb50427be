/*
 * Gives each position an equal share of the grid's spans.
 */
package com.solbevia.fespli.view

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeLookup(val indexTable: GridIndexTable):
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With 6 spans and 3 items in a row, each item takes 2 spans. Integer division means 4
        // items take 1 span each, leaving 2 spans unused.
        return indexTable.spanCount / indexTable.spanCountAt(position)
    }
}
