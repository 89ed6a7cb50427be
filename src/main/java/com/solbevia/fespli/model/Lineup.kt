/*
 * Builds and reorders an artist lineup grouped into keyed sections, where each section holds one
 * item per artist and each item collects that artist's timetable entries. Append and prepend
 * create a section the first time a key is seen and merge entries for the same artist into a
 * single item. Removal deletes items and sections once they become empty. Sort orders the sections
 * by the chosen grouping, then the items, then the entries, and searched returns a filtered copy.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.findIndex
import java.util.Date

data class Lineup(
        val festivalDateId: Int,
        val title: String,
        val subtitle: String?,
        val sections: ArrayList<LineupSection>
) {
    companion object {
        /**
         * Sentinel festivalDateId values read by isAll and isFavorite; they mark lineups that are
         * not tied to one festival date.
         */
        const val ALL_ID = 0
        const val FAVORITE_ID = -2
    }

    fun isAll() = festivalDateId == ALL_ID

    fun isFavorite() = festivalDateId == FAVORITE_ID

    fun appendTimetableItem(item: TimetableItem, festivalDate: FestivalDate, stage: Stage, key: String, context: Context) {
        // A missing section is added at the end of the list, and its position is only settled
        // later by sort.
        val sectionTmp = sections.find { it.key == key }
        if (sectionTmp == null) {
            sections.add(LineupSection(key, ArrayList()))
        }

        sections.findIndex { it.key == key }?.also { sectionIndex ->
            sections[sectionIndex].items.findIndex { it.artistId == item.artist.id }?.also {
                sections[sectionIndex].items[it].addTimetableItem(item, festivalDate, stage, context)
            } ?: run {
                val lineupItem = LineupItem(item.artist)
                lineupItem.addTimetableItem(item, festivalDate, stage, context)
                sections[sectionIndex].items.add(lineupItem)
            }
        }
    }

    fun prependTimetableItem(item: TimetableItem, key: String, context: Context) {
        val sectionTmp = sections.find { it.key == key }
        if (sectionTmp == null) {
            sections.add(LineupSection(key, arrayListOf()))
        }

        sections.findIndex { it.key == key }?.also { sectionIndex ->
            sections[sectionIndex].items.findIndex { it.artistId == item.artist.id }?.also {
                // Unlike append, the date and stage are taken from the timetable item itself.
                sections[sectionIndex].items[it].addTimetableItem(item, item.date, item.stage, context)
                val timetableItems = sections[sectionIndex].items[it].timetableItems
                timetableItems.apply {
                    if (size > 1) {
                        // Keeps the merged item's entries newest first; entries with a null
                        // valueForSort fall back to the epoch, so they end up last.
                        timetableItems.sortByDescending { it-> it.valueForSort ?: Date(0) }
                    }
                }
            } ?: run {
                val lineupItem = LineupItem(item.artist)
                lineupItem.addTimetableItem(item, item.date, item.stage, context)
                // New artists go to the front of the section, so the most recently prepended
                // artist appears first.
                sections[sectionIndex].items.add(0, lineupItem)
            }
        }
    }

    // Iterates backwards so that removing emptied items and sections keeps the remaining indices valid
    fun removeTimetableItem(item: TimetableItem) {
        for (i in sections.size - 1 downTo 0)
            for (ii in sections[i].items.size - 1 downTo 0)
                for (iii in sections[i].items[ii].timetableItems.size - 1 downTo 0)
                    // Entries are matched by id, not by object identity.
                    if (sections[i].items[ii].timetableItems[iii].id == item.id) {
                        sections[i].items[ii].timetableItems.removeAt(iii)

                        if (sections[i].items[ii].timetableItems.isEmpty()) {
                            sections[i].items.removeAt(ii)

                            if (sections[i].items.isEmpty()) {
                                sections.removeAt(i)
                            }
                        }
                    }
    }

    fun sort(sectionedBy: LineupSectionedBy, stages: List<Stage>) {
        // Only the initial-letter and stage groupings reorder sections; any other grouping keeps
        // the current section order, but items and entries are still sorted below.
        when (sectionedBy) {
            LineupSectionedBy.INITIAL_LETTER -> {
                sections.sortWith(LineupSectionComparator())
            }
            LineupSectionedBy.STAGE -> {
                sections.sortWith(LineupSectionStageComparator(stages))
            }
            else -> {
            }
        }
        for (section in sections) {
            section.items.sortWith(LineupItemComparator())
            for (item in section.items) {
                val timetableItems = item.timetableItems
                timetableItems.apply {
                    if (size > 1) {
                        // Ascending here, the reverse of the order prepend maintains; sortBy
                        // places entries with a null valueForSort first.
                        timetableItems.sortBy { it.valueForSort }
                    }
                }
            }
        }
    }

    fun sortForFavorite() {
        for (section in sections) {
            val items = section.items
            items.apply {
                if (size > 1) {
                    // Within a section, the most recently liked artists come first.
                    items.sortByDescending { it.likedAt }
                }
            }
            for (item in section.items) {
                val timetableItems = item.timetableItems
                timetableItems.apply {
                    if (size > 1) {
                        timetableItems.sortBy { it.valueForSort }
                    }
                }
            }
        }
    }

    fun searched(query: String, filter: LineupFilter, context: Context): Lineup {
        val sectionsMap = sections.mapNotNull {
            // Each section filters itself, and sections that return null are dropped; the copy
            // keeps festivalDateId, title and subtitle, and this lineup's own sections list is
            // left unchanged.
            it.searched(query, filter, context)
        }
        return copy(sections = ArrayList(sectionsMap))
    }
}
