/*
 * Adapts one function to two callback interfaces. apply casts the result to yk.i_2 for kind 0 and
 * to CustomerAddress otherwise, and c ignores the result.
 */
package app.image

import com.solbevia.fespli.model.CustomerAddress

class RxLambdaAdapter(val kind: Int, val target: Function1<Any?, Any?>) : cl.e_2<Any?, Any?>, cl.d_2<Any?> {
  override fun apply(any: Any?): Any? {
    return when (kind) {
      0 -> target(any) as yk.i_2<*>
      else -> target(any) as CustomerAddress
    }
  }

  override fun c(obj: Any?) {
    when (kind) {
      1 -> target(obj)
      else -> target(obj)
    }
  }
}
