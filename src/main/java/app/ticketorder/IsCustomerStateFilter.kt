/*
 * Predicate that is true only for CheckoutState.Customer values.
 */
package app.ticketorder

val IsCustomerStateFilter = { it: CheckoutState ->
    when (it) {
        is CheckoutState.Customer -> true
        else -> false
    }
}
