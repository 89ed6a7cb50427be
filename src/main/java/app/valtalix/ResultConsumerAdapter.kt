/*
 * Serves one stored target through three interfaces. c and apply treat the target as a
 * one-argument function, while a treats it as the MainActivity and reacts to an activity result.
 * In apply, kind 1 casts to ShopCart and any other kind casts to yk.i_2.
 */
package app.valtalix

import android.app.Activity
import app.binding.UpdateMode
import app.ui2.MainActivity
import app.util.UpdateRunnable
import com.solbevia.fespli.model.ShopCart

internal class ResultConsumerAdapter(private val kind: Int, private val target: Any?) : cl.d_2<Any, Any>, cl.e_2<Any>, g.b_2<g.a_2> {
   override fun c(t: Any) {
      val function = target as Function1<Any, Any>
      when (kind) {
         0, 3 -> {
            function(t)
         }
         else -> {
            function(t)
         }
      }
   }

   override fun apply(t: Any): Any {
      val function = target as Function1<Any, Any>
      return when (kind) {
         1 -> {
            function(t) as ShopCart
         }
         else -> {
            function(t) as yk.i_2<*>
         }
      }
   }

   override fun a(result: g.a_2) {
      val mainActivity = target as MainActivity
      // On RESULT_OK, the activity's saved state is cleared. Otherwise, if that state reports an
      // immediate update mode, an UpdateRunnable is posted on the activity's handler to run after
      // 250 ms. A null state or any other update mode does nothing.
      if (result.c == Activity.RESULT_OK) {
         mainActivity.state = null
      } else {
         val appInfo = mainActivity.state
         val updateType = appInfo?.getUpdateType(mainActivity)
         if (updateType == UpdateMode.IMMEDIATE) {
            mainActivity.handler.postDelayed(UpdateRunnable(1, mainActivity), 250L)
         }
      }
   }
}
