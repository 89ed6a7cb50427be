/*
 * Predicate that is true only for CheckoutState.Payment values.
 */
package app.ticketorder

val IsPaymentStateFilter = { it: CheckoutState ->
    when (it) {
        is CheckoutState.Payment -> true
        else -> false
    }
}
