/*
 * Orders sections by key through LineupComparator. Null sections pass a null key.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.extension.LineupComparator
import java.util.Comparator

class LineupSectionComparator: Comparator<LineupSection?> {
    private val comparator = LineupComparator()
    override fun compare(o1: LineupSection?, o2: LineupSection?): Int {
        return comparator.compare(o1?.key, o2?.key)
    }
}
