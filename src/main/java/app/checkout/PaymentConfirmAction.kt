/*
 * Runs on a yes/no result: on true it records the order, shows a progress dialog and asks Stripe
 * to confirm the order's payment intent with the session's chosen payment method.
 */
package app.checkout

import com.solbevia.fespli.model.ShopOrder
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galritro.app.R

class PaymentConfirmAction(
    val fragment: ShopCartFragment,
    val order: ShopOrder,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument is cast to Boolean; false does nothing at all.
        if (p1 as Boolean) {
            // Stored before the null checks, so the order is kept even when no confirmation is
            // sent.
            fragment.shopOrder = order
            val methodId = fragment.paymentSessionData?.paymentMethod?.id
            val pid = order.stripePaymentIntentId

            // If either the payment method or the intent value is missing, no dialog is shown and
            // nothing is sent.
            if (methodId != null && pid != null) {
                fragment.showMessageDialog(
                    fragment.requireContext(),
                    null,
                    fragment.requireContext()
                        .getString(R.string.progress_title)
                )
                val params = ConfirmPaymentIntentParams
                    .createWithPaymentMethodId(
                        paymentMethodId = methodId,
                        clientSecret = pid
                    )
                // If stripe is still null, the progress dialog stays up and no confirmation
                // starts.
                fragment.stripe?.confirmPayment(fragment, params)
            }
        }
    }
}
