package app.valtalix

import com.solbevia.fespli.model.ShopCart
import i7.b2_2
import i7.d2_2

internal class MappingCallback(
    /** Identifies which of the grouped callbacks this instance stands for. */
    private val kind: Int,
    /** The wrapped function, or the state handed to player listeners. */
    private val target: Any?
) : cl.d_2<Any?>, cl.e_2<Any?, Any?>, g9.s_2.a_2<d2_2.c_2> {

  @Suppress("UNCHECKED_CAST")
  override fun apply(value: Any?): Any? {
    val function = target as (Any?) -> Any?
    return when (kind) {
      // Kind 1 requires the function to return a ShopCart; every other kind requires a yk.i_2, and
      // a wrong result throws ClassCastException.
      1 -> function(value) as ShopCart
      else -> function(value) as yk.i_2<*>
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun c(value: Any?) {
    val function = target as (Any?) -> Any?
    function(value)
  }

  override fun invoke(listener: d2_2.c_2) {
    // Here target must be a b2_2; listener.n() runs before listener.I receives its g value.
    val info = target as b2_2
    listener.n()
    listener.I(info.g)
  }
}
