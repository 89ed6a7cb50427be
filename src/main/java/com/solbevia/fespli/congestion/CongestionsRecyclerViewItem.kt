/*
 * Models each row of the congestion list as either the single status header or one Congestion,
 * each carrying the view type the adapter switches on.
 */
package com.solbevia.fespli.congestion

import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus

sealed class  CongestionsRecyclerViewItem {
    enum class ViewType(val rawValue: Int) {
        STATUSES(0), ITEM(1);
        companion object {
            /**
             * Throws NoSuchElementException for any raw value other than 0 or 1.
             */
            fun fromInt(rawValue: Int) : ViewType = values().first { it.rawValue == rawValue }
        }
    }
    abstract val viewType: ViewType

    data class Statuses(val statuses: List<CongestionStatus>): CongestionsRecyclerViewItem() {
        override val viewType = ViewType.STATUSES
    }
    data class Item(val item: Congestion): CongestionsRecyclerViewItem() {
        override val viewType = ViewType.ITEM
    }
}
