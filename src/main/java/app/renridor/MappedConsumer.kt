/*
 * Wraps one function so it can serve through two callback interfaces. apply returns the function's
 * result cast to String, which throws ClassCastException for any other type. c calls the function
 * for its side effect and ignores the result.
 */
package app.renridor

import app.pass.holder.PassDetailFragment
import app.ticket.ui.TicketDetailFragment
import app.userdetail.UserDetailFragment

class MappedConsumer(val kind: Int, val function: (Any?) -> Any?) :
    cl.d_2<Any?>,
    cl.e_2<Any?, String> {
    override fun apply(t: Any?): String {
        return function.invoke(t) as String
    }

    override fun c(t: Any?) {
        when (kind) {
            0 -> RenriDorFragment.Companion
            1 -> PassDetailFragment.Companion
            2 -> Unit
            4 -> TicketDetailFragment.Companion
            else -> UserDetailFragment.Companion
        }
        function.invoke(t)
    }
}
