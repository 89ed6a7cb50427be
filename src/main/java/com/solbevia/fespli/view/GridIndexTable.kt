/*
 * Maps flat list positions to grid sections, filled by calling addHeader and addItems in display
 * order; both advance the shared nextPosition and nextSection counters. A header takes one
 * position and a section of its own with span count 1, while each item group forms one section
 * whose positions store spanCount. Column and row are counted from the section's first position.
 */
package com.solbevia.fespli.view

class GridIndexTable(
    val spanCount: Int
) {
    val spanCountTable = HashMap<Int, Int>()
    val sectionTable = HashMap<Int, Int>()
    val headerTable = HashMap<Int, Boolean>()
    var sectionStartTable = HashMap<Int, Int>()
    var nextPosition = 0
    var nextSection = 0

    fun isHeader(position: Int): Boolean {
        val key = sectionTable[position] ?: return false
        return headerTable[key] ?: false
    }

    fun addHeader() {
        spanCountTable[nextPosition] = 1
        sectionTable[nextPosition] = nextSection
        sectionStartTable[nextSection] = nextPosition
        headerTable[nextSection] = true
        nextSection++
        nextPosition++
    }

    fun addItems(count: Int) {
        sectionStartTable[nextSection] = nextPosition
        repeat(count) {
            spanCountTable[nextPosition] = spanCount
            sectionTable[nextPosition] = nextSection
            nextPosition++
        }
        nextSection++
    }

    fun columnAt(position: Int): Int {
        val spanCount = spanCountAt(position)
        val sectionTag = sectionTable[position] ?: 0
        val sectionStart = sectionStartTable[sectionTag] ?: 0
        // Example: spanCount 3, a header at 0 and items at 1 to 5; position 4 gives column (4 - 1)
        // % 3 = 0, and rowAt gives row 1.
        return (position - sectionStart) % spanCount
    }

    fun rowAt(position: Int): Int {
        val spanCount = spanCountAt(position)
        val sectionTag = sectionTable[position] ?: 0
        val sectionStart = sectionStartTable[sectionTag] ?: 0
        return (position - sectionStart) / spanCount
    }

    fun spanCountAt(position: Int): Int {
        return spanCountTable[position] ?: 1
    }
}
