/*
 * Adapts one object to three callback interfaces by casting the stored target to whichever type
 * the called method needs. A target of the wrong type for the method called throws
 * ClassCastException.
 */
package app.payment

import app.binding.CachedBitmapTarget
import app.payment.f_2
import app.payment.g_2
import com.solbevia.fespli.model.Image
import com.stripe.android.paymentsheet.DefaultPaymentSheetLauncher
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.stripe.android.paymentsheet.PaymentSheetResultCallback
import g0.r0_2
import uk.t_2

class CallbackAdapter(private val kind: Int, private val target: Any) : g.b_2,
    yk.h_2, j3.b_2.c_2 {
  override fun g(emitter: jl.c_2.a_2) {
    val image = target as Image
    val url = image.url
    t_2.d().e(url).c(CachedBitmapTarget(emitter, url))
  }

  /**
   * The target must be a PaymentSheetResultCallback and the result a PaymentSheetResult, so a null
   * result fails the cast.
   */
  override fun a(result: Any?) {
    DefaultPaymentSheetLauncher.c(target as PaymentSheetResultCallback, result as PaymentSheetResult)
  }

  override fun d(completer: j3.b_2.a_2): Any {
    // Kind 0 takes the g_2 branch and every other kind takes the r0_2 branch. Each returns a fixed
    // label string, and the second one embeds the surface's toString.
    when (kind) {
      0 -> {
        val control = target as g_2
        control.d.execute(f_2(control, 0, completer))
        return "clearCaptureRequestOptions"
      }

      else -> {
        val surface = target as r0_2
        // The completer is written while holding the monitor of surface.a.
        synchronized(surface.a) {
          surface.f = completer
        }
        return "DeferrableSurface-close($surface)"
      }
    }
  }
}
