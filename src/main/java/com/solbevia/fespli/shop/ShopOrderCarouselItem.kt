/*
 * Wraps either a shop order or a banner as one carousel entry.
 */
package com.solbevia.fespli.shop

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ShopOrder

sealed class ShopOrderCarouselItem {
    data class Order(val order: ShopOrder) : ShopOrderCarouselItem()
    data class BannerItem(val banner: Banner) : ShopOrderCarouselItem()
}
