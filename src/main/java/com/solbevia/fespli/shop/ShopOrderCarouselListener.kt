/*
 * Receives taps on carousel order cards and banners, along with the tapped model.
 */
package com.solbevia.fespli.shop

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.ShopOrder

interface ShopOrderCarouselListener {
    fun onShopOrderClick(order: ShopOrder)
    fun onShopBannerClick(banner: Banner)
}
