/*
 * Describes the rows of the coin order payment list, and PaymentListAdapter maps each subclass to
 * one view type. Customer and Payment rows are editable unless a caller says otherwise.
 */
package app.valtalix

import com.solbevia.fespli.model.CoinOrderable

sealed class PaymentListItem {
  object SpaceItem : PaymentListItem()
  data class Orderable(val orderable: CoinOrderable) : PaymentListItem()
  data class Price(val title: String?, val value: Int) : PaymentListItem()
  data class Customer(val userAddress: String?, val editable: Boolean = true) : PaymentListItem()
  data class Payment(val method: String?, val editable: Boolean = true) : PaymentListItem()
}
