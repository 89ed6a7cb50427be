/*
 * Models the rows of the notice board list as a sealed hierarchy: each subclass wraps one row's
 * data and reports a fixed ItemType, whose integer code identifies the row kind and runs from 0 to
 * 5 in declaration order.
 */
package noticeboard

import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.SpecialNews

sealed class ListItem {

    enum class ItemType(val code: Int) {
        SECTION_HEADER(0),
        SECTION_HEADER_NO_DIVIDER(1),
        NEWS(2),
        NOTICE(3),
        CONGESTION(4),
        SPACE(5);

        companion object
    }

    abstract val type: ItemType

    data class SectionHeader(val title: String) : ListItem() {
        override val type = ItemType.SECTION_HEADER
    }

    data class SectionHeaderNoDivider(val title: String) : ListItem() {
        override val type = ItemType.SECTION_HEADER_NO_DIVIDER
    }

    data class NewsItem(val news: SpecialNews) : ListItem() {
        override val type = ItemType.NEWS
    }

    data class NoticeItem(val item: Notice) : ListItem() {
        override val type = ItemType.NOTICE
    }

    data class CongestionItem(val item: Congestion) : ListItem() {
        override val type = ItemType.CONGESTION
    }

    /**
     * A single shared instance, so one list can hold it several times in a row as a spacer.
     */
    object SpaceItem : ListItem() {
        override val type = ItemType.SPACE
    }
}
