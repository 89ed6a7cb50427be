/*
 * Row models for the payment adapter; for Customer and Payment, a null value means nothing is
 * selected, and editable decides whether tapping the row is allowed.
 */
package com.solbevia.fespli.coin_order

import com.solbevia.fespli.model.CoinOrderable

sealed class CoinOrderPaymentItem {
  object Space: CoinOrderPaymentItem()
  data class Orderable(val orderable: CoinOrderable): CoinOrderPaymentItem()
  data class Price(val title: String?, val value: Int): CoinOrderPaymentItem()
  data class Customer(val userAddress: String?, val editable: Boolean): CoinOrderPaymentItem()
  data class Payment(val method: String?, val editable: Boolean): CoinOrderPaymentItem()
}
