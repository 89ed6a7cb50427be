/*
 * Handles a successful shop response by storing its orderable data and its first included shop on
 * the fragment. It then binds the items and shows the insufficient-coin dialog when coins fall
 * short.
 */
package app.checkout2

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrderable

class ShopLoadHandler(
    val state: CheckoutPaymentFragment2
) : (APIResource) -> Unit {
    override fun invoke(res: APIResource) {
        val data = res.data as ShopOrderableData
        val orderableData = ShopOrderable(data)
        state.orderable = orderableData
        // If included is null or empty, shop becomes null.
        val items = res.included as List<ShopData>?
        state.shop = items?.map(::Shop)?.firstOrNull()
        state.bindItems()
        if (state.isCoinNotEnough()) {
            state.showInsufficientCoinDialog()
        }
    }
}
