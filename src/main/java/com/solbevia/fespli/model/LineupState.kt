/*
 * Holds the loaded lineups, the artist master map and the filter data, and keeps like and
 * reservation flags in step across them. Lookups by timetable item id walk every lineup, section
 * and row, or every master entry. updateItem writes through both kinds of result so the two views
 * agree. updateIsReserved recomputes reservation flags from passes, but it touches only the master
 * entries.
 */
package com.solbevia.fespli.model

import android.content.Context

data class LineupState(
    val context: Context,
    val master: LineupMaster,
    val lineups: ArrayList<Lineup>,
    val filterSections: ArrayList<LineupFilterSection>,
    val filter: LineupFilter
) {
    val isEmpty: Boolean
        get() = lineups.isEmpty()

    /**
     * Reads through the lineup, section and row parts of the index; the item part is not used
     * here.
     */
    fun itemAt(index: LineupIndex): LineupItem {
        return lineups[index.lineup].sections[index.section].items[index.row]
    }

    fun findLineupItem(artistId: Int): LineupItem? {
        return master.items[artistId]
    }

    fun findPathsInMaster(itemId: Int): List<LineupMasterPath> {
        val paths = ArrayList<LineupMasterPath>()
        for ((artistId, lineupItem) in master.items) {
            // Null master entries are skipped. Each match records its position within the artist's
            // timetable list, so there is one path per matching position.
            for ((i, timetableItem) in (lineupItem ?: continue).timetableItems.withIndex()) {
                if (timetableItem.id == itemId) {
                    paths.add(LineupMasterPath(artistId, i))
                }
            }
        }
        return paths
    }

    fun findIndices(itemId: Int): ArrayList<LineupIndex> {
        val indices = ArrayList<LineupIndex>()
        for ((lineupIndex, lineup) in lineups.withIndex()) {
            for ((sectionIndex, lineupSection) in lineup.sections.withIndex()) {
                for ((rowIndex, lineupItem) in lineupSection.items.withIndex()) {
                    for ((itemIndex, timetableItem) in lineupItem.timetableItems.withIndex()) {
                        if (timetableItem.id == itemId) {
                            // Adds one index per match, including the position in the timetable
                            // list, so that updateItem can reach the exact entry.
                            indices.add(LineupIndex(lineupIndex, sectionIndex, rowIndex, itemIndex))
                        }
                    }
                }
            }
        }
        return indices
    }

    fun updateItem(itemId: Int, isLiked: Boolean) {
        for (lineupIndex in findIndices(itemId)) {
            val item =
                lineups[lineupIndex.lineup].sections[lineupIndex.section].items[lineupIndex.row].timetableItems[lineupIndex.item]
            item.isLiked = isLiked
        }
        for (it in findPathsInMaster(itemId)) {
            master[it.artistId]?.let { lineupItem ->
                lineupItem.timetableItems[it.index].isLiked = isLiked
            }
        }
    }

    fun updateIsReserved(passes: List<Pass>) {
        // Only passes whose record type is "timetable" count. For example, passes for records 5
        // and 9 mark items 5 and 9 reserved and clear every other master item, and an empty list
        // clears them all.
        val ids: List<Int> = passes.filter { pass ->
            pass.record?.type == "timetable"
        }.mapNotNull { it.record?.id }
        for ((artistId, lineupItem) in master.items) {
            for ((i, timetableItem) in (lineupItem ?: continue).timetableItems.withIndex()) {
                master[artistId]?.let { lineupItem ->
                    lineupItem.timetableItems[i].isReserved = ids.contains(timetableItem.id)
                }
            }
        }
    }
}
