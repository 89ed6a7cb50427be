/*
 * Adapts a Unit-returning function to both callback interfaces; apply and c each just invoke it,
 * and tag is never read.
 */
package app.checkout2

import cl.d_2
import cl.e_2

class TaggedTokenMapper(
    val tag: Int,
    val handler: (Any) -> Unit,
) : e_2<Any>, d_2<Any, Unit> {

    override fun apply(p1: Any): Unit = handler.invoke(p1)

    override fun c(p1: Any) {
        handler.invoke(p1)
    }
}
