/*
 * Predicate that is true only for Customer entries and false for every other action.
 */
package app.checkout

object IsCustomerAction : (CheckoutAction) -> Boolean {
    override fun invoke(it: CheckoutAction): Boolean =
        when (it) {
            is CheckoutAction.Customer -> true
            else -> false
        }
}
