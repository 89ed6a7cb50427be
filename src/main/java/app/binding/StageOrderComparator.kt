/*
 * Orders lineup sections by the order of the stage whose key matches theirs, highest first.
 */
package app.binding

import com.solbevia.fespli.model.Stage

class StageOrderComparator(private val stages: List<Stage>) : Comparator<LineupSection?> {
    override fun compare(o1: LineupSection?, o2: LineupSection?): Int {
        // Null sections and keys with no matching stage count as order 0.
        val k1 = stages.firstOrNull {  k -> k.key == o1?.key }?.order ?: 0
        val k2 = stages.firstOrNull {  k -> k.key == o2?.key }?.order ?: 0
        // Orders 3 and 1 give 1 - 3 = -2, so the order-3 section sorts first.
        return k2 - k1
    }
}
