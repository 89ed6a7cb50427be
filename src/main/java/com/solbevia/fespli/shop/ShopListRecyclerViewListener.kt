/*
 * Receives shop taps, along with the order-carousel callbacks it inherits.
 */
package com.solbevia.fespli.shop

import com.solbevia.fespli.model.Shop

interface ShopListRecyclerViewListener : ShopOrderCarouselListener {

    fun onItemClick(item: Shop)
}
