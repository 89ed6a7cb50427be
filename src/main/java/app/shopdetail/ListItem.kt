/*
 * Closed set of row kinds a list can hold, each wrapping its own data: a shop, a section title, an
 * integer duration, one orderable, or a list of orders.
 */
package app.shopdetail

import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderable

sealed class ListItem {

    data class Header(val shop: Shop) : ListItem()

    data class SectionHeader(val title: String) : ListItem()

    data class Duration(
        val duration: Int,
    ) : ListItem()

    data class Orderable(
        val orderable: ShopOrderable,
    ) : ListItem()

    data class Orders(
        val orders: List<ShopOrder>,
    ) : ListItem()
}
