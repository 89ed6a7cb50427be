/*
 * Wraps a function for two interfaces: c discards the function's result, while apply casts it to
 * Bitmap; kind is never read.
 */
package app.valtalix

import android.graphics.Bitmap

internal class UserSpotBitmapAdapter(private val kind: Int, private val function: Function1<Any, Any>) : cl.d_2<Any, Any>, cl.e_2<Any> {
   override fun c(t: Any) {
      function(t)
   }

   override fun apply(t: Any): Any {
      return function(t) as Bitmap
   }
}
