/*
 * A stateless predicate that is true only for CheckoutState.CustomerState; one shared INSTANCE
 * serves every caller.
 */
package app.cart

import kotlin.jvm.internal.Lambda

class StateFilter(arity: Int) : Lambda<Boolean>(arity), Function1<CheckoutState, Boolean> {

    override fun invoke(t: CheckoutState): Boolean {
        return t is CheckoutState.CustomerState
    }

    companion object {
        @JvmField
        val INSTANCE = StateFilter(1)
    }
}
