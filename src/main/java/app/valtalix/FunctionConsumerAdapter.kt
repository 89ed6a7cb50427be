/*
 * Wraps a one-argument function for two interfaces: c calls it and discards the result, while
 * apply calls it and casts the result according to kind.
 */
package app.valtalix

import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.SpotifyPlaylist

internal class FunctionConsumerAdapter(private val kind: Int, private val function: Function1<Any, Any>) : cl.d_2<Any, Any>, cl.e_2<Any> {
   override fun c(t: Any) {
      when (kind) {
         0, 4 -> {
            function(t)
         }
         else -> {
            function(t)
         }
      }
   }

   override fun apply(t: Any): Any {
      // kind 1 expects a ShopCart, kind 2 a SpotifyPlaylist and any other value yk.i_2; in c, kind
      // makes no difference.
      return when (kind) {
         1 -> {
            function(t) as ShopCart
         }
         2 -> {
            function(t) as SpotifyPlaylist
         }
         else -> {
            function(t) as yk.i_2<*>
         }
      }
   }
}
