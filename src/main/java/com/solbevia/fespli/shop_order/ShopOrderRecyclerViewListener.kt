/*
 * Row button callbacks: open the shop's spot, confirm pickup.
 */
package com.solbevia.fespli.shop_order

interface ShopOrderRecyclerViewListener {

    fun onSpotButtonClick()

    fun onActionButtonClick()

}
