/*
 * Handles a coin order API response. It dismisses the fragment's progress dialog and parses the
 * resource into a CoinOrder. It then either shows the order as complete, or, when paid coins are
 * involved, asks the user to confirm before paying. A resource that does not parse ends after the
 * dismiss.
 */
package app.valtalix

import app.ui2.DispatchWrapper
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.CoinOrder

internal class CoinOrderPaymentLambda(private val fragment: CoinOrderPaymentFragment) : Function1<APIResource, Unit> {
   override fun invoke(resource: APIResource) {
      fragment.alertDialog?.dismiss()
      val fromResource = CoinOrder.Companion.fromResource(resource)
      if (fromResource != null) {
         if (fragment.hasPaidCoins()) {
            val paymentMethodType = fragment.paymentMethodType
            // With no payment method type selected, nothing follows the dismiss, so the order is
            // neither paid nor shown as complete.
            if (paymentMethodType != null) {
               val context = fragment.requireContext()
               val confirmDialog = fragment.createDialogWithDefaults(context, null, fromResource.config.texts.paymentDialogMessage)
               val orderPaymentAction = OrderPaymentAction(fragment, fromResource, paymentMethodType)
               val dispatchWrapper = DispatchWrapper(1, orderPaymentAction)
               val functions = el.a_2.c
               val observer = gl.f_2(dispatchWrapper, el.a_2.e, functions)
               confirmDialog.b(observer)
               // The observer is stored as the fragment's pending subscription; each confirmed
               // response overwrites the previous reference.
               fragment.pendingSubscription = observer
            }
         } else {
            fragment.showOrderComplete(fromResource)
         }
      }
   }
}
