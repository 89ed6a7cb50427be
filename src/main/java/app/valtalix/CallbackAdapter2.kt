package app.valtalix

import i7.d2_2
import i7.g1_2

/**
 * Each interface method casts target to the type it needs, so calling a method whose type does not
 * fit target throws ClassCastException.
 */
internal class CallbackAdapter2(
    /** Identifies which of the grouped callbacks this instance stands for. */
    private val kind: Int,
    /** The wrapped function, or the value handed to player listeners. */
    private val target: Any?
) : cl.d_2<Any?>, cl.e_2<Any?, Any?>, g9.s_2.a_2<d2_2.c_2> {

  @Suppress("UNCHECKED_CAST")
  override fun apply(value: Any?): Any? {
    // The function's result must be a yk.i_2, or the cast throws.
    val function = target as (Any?) -> Any?
    return function(value) as yk.i_2<*>
  }

  @Suppress("UNCHECKED_CAST")
  override fun c(value: Any?) {
    val function = target as (Any?) -> Any?
    function(value)
  }

  override fun invoke(listener: d2_2.c_2) {
    listener.c0(target as g1_2)
  }
}
