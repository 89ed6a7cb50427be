/*
 * Models each row of a map menu list as one of a closed set of item kinds. Each kind reports a
 * fixed ViewType, whose integer rawValue fromInt can turn back into a ViewType. Rows that carry
 * data are data classes, so rows with equal contents compare equal, while Space carries nothing
 * and is one shared instance.
 */
package com.solbevia.fespli.map

import com.solbevia.fespli.model.SpotGroup

sealed class MapMenuRecyclerViewItem {
    enum class ViewType(val rawValue: Int) {
        SECTION_HEADER(0),
        FEATURED(1),
        DESCRIPTION(2),
        ACTION(3),
        MY(4),
        ITEM(5),
        SPACE(6);

        companion object {
            /**
             * Scans every constant for a matching rawValue, so fromInt(3) returns ACTION, while an
             * unmatched value such as 7 makes first throw NoSuchElementException.
             */
            fun fromInt(value: Int): ViewType {
                return ViewType.values()
                    .first { it.rawValue == value }
            }
        }
    }

    /**
     * Each subclass answers through a getter returning its own constant, so the value is not
     * stored per instance.
     */
    abstract val viewType: ViewType

    data class SectionHeader(
        val title: String?,
        val buttonTitle: String?
    ) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.SECTION_HEADER
    }

    data class FeaturedItems(
        val items: List<SpotGroup>
    ) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.FEATURED
    }

    data class Action(
        val saveCurrentLocationButtonTitle: String?,
        val shareCurrentLocationButtonTitle: String?
    ) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.ACTION
    }

    data class Description(val text: String?) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.DESCRIPTION
    }

    data class My(val items: List<MySpotItem>) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.MY
    }

    data class Item(val item: SpotGroup) : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.ITEM
    }

    object Space : MapMenuRecyclerViewItem() {
        override val viewType: ViewType get() = ViewType.SPACE
    }
}
