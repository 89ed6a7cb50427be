package app.checkout2

import android.graphics.Bitmap
import cl.d_2
import cl.e_2
import com.solbevia.fespli.model.Achievement
import yk.i_2

// Wraps a function for the Rx callbacks; the tag picks the result type expected from apply.
class TaggedConsumer(
    val tag: Int,
    val handler: (Any) -> Any,
) : e_2<Any>, d_2<Any, Any> {

    /**
     * Consumer path ignores the tag and drops the handler result.
     */
    override fun c(p1: Any) {
        handler.invoke(p1)
    }

    /**
     * Tags 3 and unlisted both cast to i_2; a mismatched result throws ClassCastException.
     */
    override fun apply(p1: Any): Any {
        return when (tag) {
            2 -> handler.invoke(p1) as Bitmap
            3 -> handler.invoke(p1) as i_2
            5 -> handler.invoke(p1) as Achievement
            else -> handler.invoke(p1) as i_2
        }
    }
}
