/*
 * Adds an orderable button callback to the carousel callbacks it inherits.
 */
package com.solbevia.fespli.shop

import com.solbevia.fespli.model.ShopOrderable

interface ShopDetailRecyclerViewListener : ShopOrderCarouselListener {
    fun onShopOrderableButtonClick(banner: ShopOrderable)
}
