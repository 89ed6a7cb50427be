/*
 * Orders lineup items by sort value through LineupComparator. A null item reaches it as a null
 * key.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.extension.LineupComparator
import java.util.Comparator

class LineupItemComparator: Comparator<LineupItem?> {
    private val comparator = LineupComparator()

    override fun compare(o1: LineupItem?, o2: LineupItem?): Int {
        val valueForSort1 = o1?.valueForSort ?: o1?.name
        val valueForSort2 = o2?.valueForSort ?: o2?.name
        return comparator.compare(valueForSort1, valueForSort2)
    }
}
