/*
 * Callbacks through which payment list rows report taps on the customer, payment method and
 * quantity buttons.
 */
package com.solbevia.fespli.reservation_order

interface ReservationOrderPaymentRecyclerViewListener {
    fun onCustomerClick()
    fun onPaymentMethodClick()
    fun onQuantityItemPlusButtonClick(item: ReservationOrderPaymentItem.Quantity)
    fun onQuantityItemMinusButtonClick(item: ReservationOrderPaymentItem.Quantity)
}
