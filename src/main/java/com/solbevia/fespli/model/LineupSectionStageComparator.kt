package com.solbevia.fespli.model

import java.util.Comparator

class LineupSectionStageComparator(val stages: List<Stage>) : Comparator<LineupSection?> {

    // Sections whose stage has a higher lineup priority come first
    override fun compare(o1: LineupSection?, o2: LineupSection?): Int {
        // A section whose key matches no stage name, or a null section, gets priority 0.
        val priority1 = stages.firstOrNull { it.name == o1?.key }?.lineupPriority ?: 0
        val priority2 = stages.firstOrNull { it.name == o2?.key }?.lineupPriority ?: 0
        // Sorts in descending order: with priorities 5 and 2 the result is -3, so the priority 5
        // section comes first.
        return priority2 - priority1
    }
}
