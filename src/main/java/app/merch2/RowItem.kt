/*
 * Row models for the merch order list. The adapter maps each subclass to exactly one view type and
 * holder, and that mapping is checked exhaustively.
 */
package app.merch2

import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem

internal sealed class RowItem {
    object SpaceItem : RowItem()
    data class SectionHeader(val merchOrder: MerchOrder) : RowItem()
    data class ItemCell(val merchOrderItem: MerchOrderItem, val merchOrder: MerchOrder) : RowItem()
    data class Fee(val title: String?, val detail: String?) : RowItem()
    data class TotalPrice(val merchOrder: MerchOrder) : RowItem()
}
