/*
 * Wraps either a merch order or a banner so that one carousel list can hold both kinds.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchOrder

sealed class MerchOrderCarouselItem {
    data class Order(val order: MerchOrder) : MerchOrderCarouselItem()
    data class BannerItem(val banner: Banner) : MerchOrderCarouselItem()
}
