/*
 * Exposes one stored target through three callback interfaces. Each method casts the target to the
 * type it needs: c and apply call it as a one-argument function, and d treats it as an owner. An
 * instance only works for the methods that match its target's type; the others throw
 * ClassCastException.
 */
package app.valtalix

import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.SpotifyPlaylist

internal class CallbackAdapter(private val kind: Int, private val target: Any?) : cl.d_2<Any, Any>, cl.e_2<Any>, j3.b_2.c_2<Any?> {
   override fun c(t: Any) {
      val function = target as Function1<Any, Any>
      when (kind) {
         0 -> {
            function(t)
         }
         3 -> {
            function(t)
         }
         else -> {
            function(t)
         }
      }
   }

   override fun apply(t: Any): Any {
      val function = target as Function1<Any, Any>
      // kind 1 casts the result to ShopCart, kind 2 to SpotifyPlaylist and any other value to
      // List, so a result of the wrong type fails here rather than in the caller.
      return when (kind) {
         1 -> {
            function(t) as ShopCart
         }
         2 -> {
            function(t) as SpotifyPlaylist
         }
         else -> {
            function(t) as List<*>
         }
      }
   }

   override fun d(completer: j3.b_2.a_2<Any?>): Any {
      val owner = target as vc.b_2<Any?>
      j0.f_2.e(false, owner, completer, i0.a_2.c())
      // The label depends only on the owner's string form, not on the completer.
      return "nonCancellationPropagating[" + owner + "]"
   }
}
