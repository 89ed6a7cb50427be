/*
 * A stateless predicate that is true only for CheckoutState.PaymentState; one shared INSTANCE
 * serves every caller.
 */
package app.cart

import kotlin.jvm.internal.Lambda

class ActionFilter(arity: Int) : Lambda<Boolean>(arity), Function1<CheckoutState, Boolean> {

    override fun invoke(t: CheckoutState): Boolean = t is CheckoutState.PaymentState

    companion object {
        @JvmField
        val INSTANCE = ActionFilter(1)
    }
}
