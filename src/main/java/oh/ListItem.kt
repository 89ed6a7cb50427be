/*
 * Rows of the coin-order list: one balance header, or an orderable cell.
 */
package oh

import com.solbevia.fespli.model.CoinOrderable

sealed class ListItem {

    data class Header(val myCoinsQuantity: Int, val description: String?) : ListItem()

    data class Cell(val orderable: CoinOrderable) : ListItem()
}
