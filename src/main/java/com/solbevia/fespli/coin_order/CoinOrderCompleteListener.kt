/*
 * Lets a parent fragment learn when the completion sheet is dismissed.
 */
package com.solbevia.fespli.coin_order

interface CoinOrderCompleteListener {
    fun orderCompletionConfirmed()
}
