package app.merch

import a8.l0_2
import a8.x_2
import cl.d_2
import cl.e_2
import i7.x0_2

class FilterCallback(
    private val mode: Int,
    private val target: Any,
) : d_2<Any>, e_2<Any, Any?>, l0_2.f_2<Any> {
    /**
     * apply and c both expect the target to be a function; b expects an x0_2 instead.
     */
    override fun apply(t: Any): Any? = (target as Function1<Any, Any?>)(t)

    // 1 when the candidate's MIME type matches the format (directly or by its alternative) and the check passes.
    override fun b(t: Any): Int {
        val format = target as x0_2
        val candidate = t as x_2
        val mimeType = candidate.b
        // Returns 1 or 0 rather than a boolean, as the l0_2.f_2 interface requires an Int.
        return if ((mimeType == format.G1 || mimeType == l0_2.b(format)) && candidate.c(format, false)) 1 else 0
    }

    override fun c(t: Any) {
        val function = target as Function1<Any, Any?>
        function(t)
    }
}
