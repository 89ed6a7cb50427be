/*
 * Models the spot list rows as a sealed hierarchy in which each subclass fixes its ViewType, so an
 * adapter can map row kinds to integer view types and back.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem

sealed class SpotRecyclerViewItem {
    enum class ViewType(val rawValue: Int) {
        SECTION_HEADER(0),
        FEATURED(1),
        GROUP(2),
        ITEM(3);

        companion object {
            /**
             * Throws NoSuchElementException for any number outside 0 to 3, because first finds no
             * match.
             */
            fun fromInt(rawValue: Int) = values().first { it.rawValue == rawValue }
        }
    }

    abstract val viewType: ViewType

    data class SectionHeader(val title: String?) : SpotRecyclerViewItem() {
        override val viewType = ViewType.SECTION_HEADER
    }
    data class FeaturedGroups(val groups: List<SpotGroup>) : SpotRecyclerViewItem() {
        override val viewType = ViewType.FEATURED
    }
    data class Group(val group: SpotGroup) : SpotRecyclerViewItem() {
        override val viewType = ViewType.GROUP
    }
    data class Item(val item: SpotListItem) : SpotRecyclerViewItem() {
        override val viewType = ViewType.ITEM
    }
}
