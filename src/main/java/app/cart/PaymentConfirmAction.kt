/*
 * Runs after a yes/no confirmation. On yes it records the order as pending and, when a payment
 * method id and the client secret both exist, shows progress and asks Stripe to confirm.
 */
package app.cart

import app.ui3.DialogPresenter
import com.solbevia.fespli.model.MerchOrder
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galritro.app.R

class PaymentConfirmAction(
    private val fragment: CartFragment,
    private val order: MerchOrder
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            fragment.pendingOrder = order
            val data = fragment.paymentSessionData
            val pmId = data?.paymentMethod?.id
            val secret = order.stripePaymentIntentClientSecret
            // PendingOrder is set before this check, so it stays set even when confirmation is
            // skipped.
            if (pmId != null && secret != null) {
                val f = fragment
                DialogPresenter.DialogFactory.showProgressDialog(
                    f, f.requireContext(), null, f.requireContext().getString(R.string.progress_title)
                )
                f.stripe?.confirmPayment(f, ConfirmPaymentIntentParams.createWithPaymentMethodId(pmId, secret))
            }
        }
    }
}
