/*
 * Callbacks for taps on the editable customer and payment rows.
 */
package com.solbevia.fespli.coin_order

interface CoinOrderPaymentListener {
  fun onCustomerClick()
  fun onPaymentMethodClick()
}
