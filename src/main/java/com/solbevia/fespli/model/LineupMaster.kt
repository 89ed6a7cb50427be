/*
 * Indexes lineup items by artist id. addTimetableItem creates an artist's entry on first sight and
 * then adds the appearance, and sort orders each artist's appearances.
 */
package com.solbevia.fespli.model

import android.content.Context

data class LineupMaster(val items: HashMap<Int, LineupItem?> = HashMap()) {

    operator fun get(index: Int) = items[index]

    /**
     * Assigning null removes the key instead of storing a null value.
     */
    operator fun set(index: Int, value: LineupItem?) {
        if (value != null) {
            items[index] = value
        } else {
            items.remove(index)
        }
    }

    fun addTimetableItem(item: TimetableItem, date: FestivalDate, stage: Stage, context: Context) {
        if (items[item.artist.id] == null) {
            items[item.artist.id] = LineupItem(item.artist)
        }
        items[item.artist.id]?.addTimetableItem(item, date, stage, context)
    }

    fun sort() {
        items.keys.forEach {
            val item = items[it] ?: return@forEach
            // Lists of zero or one entries are left untouched.
            if (item.timetableItems.size > 1) {
                item.timetableItems.sortBy { it.valueForSort }
            }
        }
    }
}
