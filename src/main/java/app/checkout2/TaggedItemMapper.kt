package app.checkout2

import cl.d_2
import cl.e_2
import com.solbevia.fespli.model.Achievement
import ul.l_2
import yk.i_2

// Wraps a function for the Rx callbacks; the tag picks the result type expected from apply.
class TaggedItemMapper(
    val tag: Int,
    val handler: (Any) -> Any,
) : e_2<Any>, d_2<Any, Any> {

    override fun c(p1: Any) {
        handler.invoke(p1)
    }

    /**
     * Only tags 2 and 4 get their own casts; every other tag expects an i_2 result.
     */
    override fun apply(p1: Any): Any {
        return when (tag) {
            2 -> handler.invoke(p1) as l_2
            4 -> handler.invoke(p1) as Achievement
            else -> handler.invoke(p1) as i_2
        }
    }
}
