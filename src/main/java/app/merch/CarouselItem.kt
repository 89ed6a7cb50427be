/*
 * Models the two kinds of carousel entries, a merch order and a banner.
 */
package app.merch

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchOrder

sealed class CarouselItem {
    data class Order(val order: MerchOrder) : CarouselItem()
    data class BannerItem(val banner: Banner) : CarouselItem()
}
