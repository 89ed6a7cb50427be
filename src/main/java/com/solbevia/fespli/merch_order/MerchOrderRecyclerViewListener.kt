/*
 * Single callback, onSpotButtonClick, which takes no arguments and returns nothing.
 */
package com.solbevia.fespli.merch_order

interface MerchOrderRecyclerViewListener {
    fun onSpotButtonClick()
}
