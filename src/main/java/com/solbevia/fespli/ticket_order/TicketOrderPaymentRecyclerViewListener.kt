/*
 * Tap callbacks for payment rows, where only the quantity callbacks receive the tapped Quantity
 * item.
 */
package com.solbevia.fespli.ticket_order

interface TicketOrderPaymentRecyclerViewListener {
    fun onQuantityItemMinusButtonClick(item: TicketOrderPaymentItem.Quantity)
    fun onQuantityItemPlusButtonClick(item: TicketOrderPaymentItem.Quantity)
    fun onCustomerClick()
    fun onPaymentMethodClick()
}
