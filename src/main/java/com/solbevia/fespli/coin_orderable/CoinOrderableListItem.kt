/*
 * Row types for the coin list: a Header with coin count and optional description, and one Cell per
 * orderable.
 */
package com.solbevia.fespli.coin_orderable

import com.solbevia.fespli.model.CoinOrderable

sealed class CoinOrderableListItem {
    data class Header(
        val myCoinsQuantity: Int,
        val description: String?
    ) : CoinOrderableListItem()

    data class Cell(val orderable: CoinOrderable) : CoinOrderableListItem()
}
