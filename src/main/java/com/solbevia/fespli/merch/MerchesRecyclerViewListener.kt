/*
 * Callbacks that MerchesFragment implements for taps on merch items, orders and banners in its
 * grid.
 */
package com.solbevia.fespli.merch

import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchItem
import com.solbevia.fespli.model.MerchOrder

interface MerchesRecyclerViewListener {
    fun onItemClick(item: MerchItem)
    fun onMerchOrderClick(order: MerchOrder)
    fun onMerchBannerClick(banner: Banner)
}
