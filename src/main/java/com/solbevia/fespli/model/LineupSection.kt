/*
 * A keyed group of lineup items. searched keeps the items passing query and filter, returning a
 * copy with the same key, or null when none remain.
 */
package com.solbevia.fespli.model

import android.content.Context

data class LineupSection(var key: String, val items: ArrayList<LineupItem>) {
    fun searched(q: String, filter: LineupFilter, context: Context): LineupSection? {
        val searchedItems = this.items.mapNotNull { it.searched(q, filter, context) }
        val newSection = this.copy(items = ArrayList(searchedItems))
        return if (newSection.items.isEmpty()) null else newSection
    }
}
