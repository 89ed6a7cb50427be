/*
 * Collects timetable slots and tracks their combined row span and the columns they use. Use
 * hasOverlap to test a slot against the block's slots, and slotsOf to read one column's slots in
 * top-to-bottom order.
 */
package com.solbevia.fespli.timetable

import java.util.SortedSet

// A group of slots spanning the rows topRow..bottomRow over a set of columns
class Block {
    private val items: ArrayList<Slot> = ArrayList()
    val columns: SortedSet<Int> = sortedSetOf()
    var topRow: Int = 0
    private var bottomRow: Int = 0
    val numberOfColumns: Int
        get() = columns.size

    /**
     * An empty block starts with rows 0..0, so appending a slot at rows 3..5 gives a span of 0..5.
     */
    constructor() {}
    constructor(item: Slot) {
        this.topRow = item.topRow
        this.bottomRow = item.bottomRow
        append(item)
    }

    /**
     * The row ranges are half-open, so a slot ending at row 4 does not overlap one starting at row
     * 4.
     */
    fun hasOverlap(slot: Slot): Boolean =
            items.any { slot.bottomRow > it.topRow && slot.topRow < it.bottomRow }

    fun append(item: Slot) {
        items.add(item)
        items.sortBy { it.topRow }
        if (item.topRow < topRow) {
            topRow = item.topRow
        }
        if (item.bottomRow > bottomRow) {
            bottomRow = item.bottomRow
        }
        columns.add(item.column)
    }

    fun merge(block: Block) {
        // Re-appends each slot, widening this block's span and columns; the other block is left
        // unchanged.
        block.items.forEach(::append)
    }

    fun slotsOf(column: Int): List<Slot> = items.filter { it.column == column }
}
