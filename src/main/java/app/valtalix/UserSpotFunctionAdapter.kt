/*
 * Wraps a function: c discards its result, and apply casts it to ul.l_2; kind is never read.
 */
package app.valtalix

internal class UserSpotFunctionAdapter(private val kind: Int, private val function: Function1<Any, Any>) : cl.d_2<Any, Any>, cl.e_2<Any> {
   override fun c(t: Any) {
      function(t)
   }

   override fun apply(t: Any): Any {
      return function(t) as ul.l_2<*, *>
   }
}
