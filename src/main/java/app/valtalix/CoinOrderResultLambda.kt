/*
 * Closes the fragment's progress dialog after an API response, and if the resource parses into a
 * CoinOrder, shows that order as complete; a resource that does not parse only dismisses.
 */
package app.valtalix

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.CoinOrder

internal class CoinOrderResultLambda(private val fragment: CoinOrderPaymentFragment) : Function1<APIResource, Unit> {
   override fun invoke(resource: APIResource) {
      fragment.alertDialog?.dismiss()
      val fromResource = CoinOrder.Companion.fromResource(resource)
      if (fromResource != null) {
         fragment.showOrderComplete(fromResource)
      }
   }
}
