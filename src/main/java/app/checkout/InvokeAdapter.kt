package app.checkout

import cl.Invoker
import ul.l_2

// Adapts a two-argument function to the combiner interface.
class InvokeAdapter(
    val function: CombineAddressCart,
) : Invoker<l_2> {
    /**
     * Passes both arguments through unchanged and returns the function's result as the combiner's
     * value.
     */
    override fun invoke(p1: Any?, p2: Any?): l_2 =
        function.invoke(
            p1,
            p2
        )
}
