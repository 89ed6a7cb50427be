/*
 * Exposes a ToCartAddressPair function through the two-argument PairFunction interface and passes
 * both arguments unchanged.
 */
package app.cart

import cl.PairFunction

class PairFunctionWrapper(private val function: ToCartAddressPair) : PairFunction<Any, Any, Pair<*, *>> {

    override fun apply(a: Any, b: Any): Pair<*, *> {
        return function(a, b)
    }
}
