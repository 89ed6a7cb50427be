/*
 * Lets a parent fragment learn that the user confirmed order completion.
 */
package com.solbevia.fespli.reservation.space

interface ReservationSpaceOrderCompleteListener {
    fun orderCompletionConfirmed()
}
