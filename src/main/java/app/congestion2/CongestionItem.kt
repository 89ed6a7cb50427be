/*
 * Models the two row kinds of the congestion list, a legend of statuses and a single congestion
 * entry, each reporting an ItemType whose code can serve as an adapter view type.
 */
package app.congestion2

import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.CongestionStatus

sealed class CongestionItem {
    enum class ItemType(val code: Int) {
        STATUSES(0),
        ITEM(1);

        companion object
    }

    abstract val itemType: ItemType

    data class Item(val item: Congestion) : CongestionItem() {
        override val itemType: ItemType = ItemType.ITEM
    }

    data class Statuses(val statuses: List<CongestionStatus>) : CongestionItem() {
        override val itemType: ItemType = ItemType.STATUSES
    }
}
