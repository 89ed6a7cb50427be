/*
 * Models the rows of the notice-board list as a closed set of row kinds, each wrapping one value
 * and reporting a fixed ViewType. The ViewType's rawValue can be handed to a RecyclerView as the
 * integer view type and mapped back with fromInt.
 */
package com.solbevia.fespli.notice_board

import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.SpecialNews

sealed class NoticeBoardRecyclerViewItem {
    abstract val viewType: ViewType

    /**
     * Raw values must stay unique, because fromInt returns the first constant whose rawValue
     * matches.
     */
    enum class ViewType(val rawValue: Int) {
        SECTION_HEADER(0),
        NEWS(1),
        NOTICE(2),
        CONGESTION(3),;
        companion object {
            /**
             * Throws NoSuchElementException for an unknown value, e.g. fromInt(4).
             */
            fun fromInt(value: Int) = ViewType.values().first { it.rawValue == value }
        }
    }

    data class SectionHeader(val title: String): NoticeBoardRecyclerViewItem() {
        override val viewType = ViewType.SECTION_HEADER
    }

    data class NewsItem(val news: SpecialNews): NoticeBoardRecyclerViewItem() {
        override val viewType = ViewType.NEWS
    }

    data class NoticeItem(val item: Notice): NoticeBoardRecyclerViewItem() {
        override val viewType = ViewType.NOTICE
    }

    data class CongestionItem(val item: Congestion): NoticeBoardRecyclerViewItem() {
        override val viewType = ViewType.CONGESTION
    }

}
