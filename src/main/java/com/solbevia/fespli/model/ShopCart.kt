package com.solbevia.fespli.model

import com.solbevia.fespli.AppStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.CartItemCreateParam
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ShopCartParams
import com.solbevia.fespli.reducer.AppAction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships
import kotlinx.serialization.Serializable

/**
 * The cart of one shop: its items and the fees that apply when it is ordered.
 */
@Serializable
data class ShopCart(
    val id: Int,
    val fee: Int? = null,
    val konbiniPaymentFee: Int? = null,
    val expirationInterval: Int? = null,
    val shop: Shop,
    val items: List<ShopCartItem>,
    val ticketId: Int? = null,
) {
    /**
     * The number of pieces in the cart for the cart badge; null when it is empty.
     */
    val badgeTitle: String?
        get() = items.sumOf { it.quantity }.takeIf { it > 0 }?.toString()

    companion object {
        /**
         * Null when the id is not a number or the cart's shop is not among the included data.
         */
        fun fromData(data: APIResourceData<ShopCartAttributes, ShopCartRelationships>, included: List<ReservationIncludedData>): ShopCart? {
            val id = data.id.toIntOrNull() ?: return null
            val relationships = data.relationships
            val shop = Shop.fromIncluded(included).firstOrNull { it.id.toString() == relationships?.shop?.data?.id } ?: return null
            val itemIds = relationships?.items?.data?.map { it.id } ?: emptyList()
            val customer = relationships?.customer?.data
            return ShopCart(
                id = id,
                fee = data.attributes.fee,
                konbiniPaymentFee = data.attributes.konbiniPaymentFee,
                expirationInterval = data.attributes.expirationInterval,
                shop = shop,
                items = ShopCartItem.fromIncluded(included).filter { itemIds.contains(it.id.toString()) },
                ticketId = if (customer?.type == "ticket") customer.id.toIntOrNull() else null,
            )
        }

        fun fromResource(response: APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>): ShopCart? =
            fromData(response.data, response.included ?: emptyList())

        /**
         * Adds one of the orderable to the user's cart of the shop: the cart in the state gets one
         * more, and a new cart is created with it when the shop has none. The returned cart is
         * put into the state.
         */
        fun addToCart(shop: Shop, orderable: ShopOrderable, store: AppStore): Observable<ShopCart> {
            val api = store.state.api?.shopCartApi ?: return Observable.error(Error("api not found"))
            val cart = store.state.shopCarts.firstOrNull { it.shop.id == shop.id }
            val request = if (cart != null) {
                api.incrementShopCartItem(cart.id, IncrementCartItemParams(orderable.id))
            } else {
                api.createShopCart(ShopCartParams(shop.id, listOf(CartItemCreateParam(orderable.id, 1))))
            }
            return request
                .flatMap { res -> fromResource(res)?.let { Observable.just(it) } ?: Observable.error(Error("invalid shop cart")) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { store.dispatch(AppAction.ShopCartUpdated(it)) }
        }

        fun fromCollectionResponse(response: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): List<ShopCart> {
            val included = response.included ?: emptyList()
            return response.data.mapNotNull { fromData(it, included) }
        }
    }
}
