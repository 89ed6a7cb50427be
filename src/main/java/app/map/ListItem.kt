/*
 * Defines the row model for a list: a sealed hierarchy where every row kind carries its own data
 * and reports a fixed ItemType whose integer code can serve as a view-type key. Rows range from
 * headers and text blocks to single spot groups, carousels of groups, search results with a
 * history flag, and a data-free spacer.
 */
package app.map

import com.solbevia.fespli.model.SpotGroup
import com.solbevia.fespli.model.SpotListItem

sealed class ListItem {

    /**
     * Codes run 0 to 8 with no gaps or repeats, so one code maps back to exactly one entry.
     */
    enum class ItemType(val code: Int) {
        SECTION_HEADER(0),
        FEATURED(1),
        DESCRIPTION(2),
        ACTION(3),
        MY(4),

        ITEM(5),
        SEARCH_ITEM(6),
        SEARCH_GROUP(7),
        SPACE(8);

        /**
         * Empty companion, so extension functions can be attached to ItemType itself.
         */
        companion object
    }

    /**
     * Each subclass sets this once, so a row's kind never changes after it is built.
     */
    abstract val type: ItemType

    data class SectionHeader(
            val title: String?,
            val buttonTitle: String?
    ) : ListItem() {
        override val type: ItemType = ItemType.SECTION_HEADER
    }

    data class Action(
            val shareCurrentLocationButtonTitle: String?,
            val saveCurrentLocationButtonTitle: String?
    ) : ListItem() {
        override val type: ItemType = ItemType.ACTION
    }

    data class Description(
            val text: String?
    ) : ListItem() {
        override val type: ItemType = ItemType.DESCRIPTION
    }

    data class Item(
            val item: SpotGroup
    ) : ListItem() {
        override val type: ItemType = ItemType.ITEM
    }

    data class SearchItem(
            val item: SpotListItem,
            val isHistory: Boolean
    ) : ListItem() {
        override val type: ItemType = ItemType.SEARCH_ITEM
    }

    data class FeaturedItems(
            val items: List<SpotGroup>
    ) : ListItem() {
        override val type: ItemType = ItemType.FEATURED
    }

    data class My(
            val items: List<SearchResult>
    ) : ListItem() {
        override val type: ItemType = ItemType.MY
    }

    data class SearchGroup(
            val item: SpotGroup,
            val subtitle: String?,
            val isHistory: Boolean
    ) : ListItem() {
        override val type: ItemType = ItemType.SEARCH_GROUP
    }

    /**
     * A single shared instance serves every spacer row, since it holds no data.
     */
    object SpaceItem : ListItem() {
        override val type: ItemType = ItemType.SPACE
    }
}
