package app.checkout2

import cl.d_2
import cl.e_2
import com.solbevia.fespli.model.Account
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist
import sa.MarkerSource
import yk.i_2

// Wraps a function for the Rx callbacks; the tag picks the result type expected from apply.
class TaggedMapper(
    val tag: Int,
    val handler: (Any) -> Any,
) : d_2<Any, Any>, e_2<Any> {

    /**
     * A tag not listed falls to the i_2 cast; a result of the wrong type throws ClassCastException
     * here rather than downstream.
     */
    override fun apply(p1: Any): Any {
        return when (tag) {
            1 -> handler.invoke(p1) as MarkerSource
            2 -> handler.invoke(p1) as AppleMusicLibraryPlaylist
            3 -> handler.invoke(p1) as Account
            else -> handler.invoke(p1) as i_2
        }
    }

    /**
     * Consumer path ignores the tag and discards the handler result.
     */
    override fun c(p1: Any) {
        handler.invoke(p1)
    }
}
