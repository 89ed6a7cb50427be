/*
 * Adapts one object to several callback interfaces, and `kind` decides how `f` handles a finished
 * task. For kind 0, `payload` is a completion source that receives the task's result or exception.
 * For any other kind, `f` reads the task's `Bundle` result and returns a registration string or
 * throws an `IOException`. `c` calls `payload` as a one-argument function, and `invoke` calls `t0`
 * on its argument.
 */
package app.messaging

import android.os.Bundle
import android.util.Log
import java.io.IOException

class ListenerAdapter(val kind: Int, val payload: Any) : za.b_2<Any?>,
  cl.d_2<Any?, Any?>,
  g9.s_2.a_2<Any?> {
  override fun c(o: Any?) {
    val listener = payload as Function1<Any?, Unit>
    listener(o)
  }

  override fun f(task: za.j_2<Any?>): Any? {
    when (kind) {
      0 -> {
        val source = payload as za.k_2<Any?>
        if (task.n()) {
          source.b(task.j())
        } else {
          val exception = task.i()
          // When `task.i()` is null, nothing is forwarded and the source stays unset by this call.
          if (exception != null) {
            source.a(exception)
          }
        }
        return null
      }
      else -> {
        // The response carries a registration id, an unregistration marker or an error code
        val bundle = task.k(IOException::class.java) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var regId = bundle.getString("registration_id")
        if (regId == null) {
          regId = bundle.getString("unregistered")
        }
        if (regId == null) {
          val regId = bundle.getString("error")
          // An error value of "RST" becomes INSTANCE_ID_RESET, and any other error string becomes
          // the exception message unchanged.
          if ("RST" == regId) {
            throw IOException("INSTANCE_ID_RESET")
          } else if (regId != null) {
            throw IOException(regId)
          } else {
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
          }
        } else {
          return regId
        }
      }
    }
  }

  override fun invoke(o: Any?) {
    (o as j7.b_2).t0()
  }
}
