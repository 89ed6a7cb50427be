/*
 * On any API response, clears the fragment's current coin order and closes its progress dialog,
 * ignoring the response content.
 */
package app.valtalix

import com.solbevia.fespli.api.APIResource

internal class DismissProgressLambda(private val fragment: CoinOrderPaymentFragment) : Function1<APIResource, Unit> {
   override fun invoke(resource: APIResource) {
      fragment.coinOrder = null
      fragment.alertDialog?.dismiss()
   }
}
