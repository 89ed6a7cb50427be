/*
 * Click callback implemented by the list fragment, which opens payment for the tapped orderable.
 */
package com.solbevia.fespli.coin_orderable

import com.solbevia.fespli.model.CoinOrderable

interface CoinOrderableListListener {
    fun onOrderableClick(orderable: CoinOrderable)
}
