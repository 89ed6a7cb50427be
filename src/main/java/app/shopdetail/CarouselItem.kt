/*
 * Wraps either a shop order or a banner so both can share one carousel list.
 */
package app.shopdetail

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ShopOrder

sealed class CarouselItem {
    data class Order(
        val order: ShopOrder
    ): CarouselItem()

    data class BannerItem(
        val banner: Banner
    ): CarouselItem()
}
