/*
 * Defines the closed set of row kinds for a merch order list: header, price line, item cell,
 * address, total price, and the stateless divider and spacer rows.
 */
package app.merch2

import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem

sealed class MerchOrderListItem {
    data class Header(val merchOrder: MerchOrder) : MerchOrderListItem()
    data class Price(val title: String?, val value: Int) : MerchOrderListItem()
    data class ItemCell(val merchOrderItem: MerchOrderItem) : MerchOrderListItem()
    data class Address(val address: String?) : MerchOrderListItem()
    data class TotalPrice(val merchOrder: MerchOrder) : MerchOrderListItem()
    object Divider : MerchOrderListItem()
    object Spacer : MerchOrderListItem()
}
