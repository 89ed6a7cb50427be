/*
 * Predicate that is true only for Payment entries and false for every other action.
 */
package app.checkout

object IsPaymentAction : (CheckoutAction) -> Boolean {
    override fun invoke(it: CheckoutAction): Boolean =
        when (it) {
            is CheckoutAction.Payment -> true
            else -> false
        }
}
