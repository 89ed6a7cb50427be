/*
 * Runs the same steps as CoinOrderResultLambda: it dismisses the progress dialog, then shows the
 * completed order only when the resource parses into a CoinOrder.
 */
package app.valtalix

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.CoinOrder

internal class CoinOrderSuccessLambda(private val fragment: CoinOrderPaymentFragment) : Function1<APIResource, Unit> {
   override fun invoke(resource: APIResource) {
      fragment.alertDialog?.dismiss()
      val fromResource = CoinOrder.Companion.fromResource(resource)
      if (fromResource != null) {
         fragment.showOrderComplete(fromResource)
      }
   }
}
