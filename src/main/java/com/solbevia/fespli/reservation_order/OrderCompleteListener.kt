/*
 * A parent fragment implements this to learn that the order-complete sheet was dismissed.
 */
package com.solbevia.fespli.reservation_order

interface OrderCompleteListener {
    fun orderCompletionConfirmed()
}
