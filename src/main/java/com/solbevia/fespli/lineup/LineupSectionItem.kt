/*
 * Models the rows of a sectioned lineup list as three kinds, each reporting its SectionType and
 * the section index it belongs to.
 */
package com.solbevia.fespli.lineup

import com.solbevia.fespli.model.LineupItem

sealed class LineupSectionItem {
    /**
     * rawValue gives each kind an int that fromInt maps back to the enum.
     */
    enum class SectionType(val rawValue: Int) {
        RECOMMENDED_ARTISTS(0),
        HEADER(1),
        ITEM(2);

        companion object {
            /**
             * Throws NoSuchElementException for a value no constant has, e.g. 3.
             */
            fun fromInt(value: Int): SectionType = values().first { it.rawValue == value }
        }
    }

    abstract fun type(): SectionType
    abstract fun sectionPosition(): Int

    class SectionRecommendedArtists(private val section: Int, val lineupItems: ArrayList<LineupItem>) : LineupSectionItem() {
        override fun type(): SectionType = SectionType.RECOMMENDED_ARTISTS
        override fun sectionPosition(): Int = section
    }

    class SectionHeader(private val section: Int, val key: String) : LineupSectionItem() {
        override fun type(): SectionType = SectionType.HEADER
        override fun sectionPosition(): Int = section
    }

    /**
     * item is mutable, so the row's item can be swapped in place.
     */
    class SectionItem(private val section: Int, var item: LineupItem) : LineupSectionItem() {
        override fun type(): SectionType = SectionType.ITEM
        override fun sectionPosition(): Int = section
    }
}
