/*
 * Confirms payment for a ticket order when invoked with true, and does nothing when invoked with
 * false. An order whose expiry time has passed is stopped with an error dialog. Otherwise the
 * action branches on the payment type chosen at construction. Card payments send the stored
 * payment method id and the fragment order's client secret to Stripe's confirmPayment. Konbini
 * payments call the seat API and deliver the result on the main thread to OnOrderLoaded or
 * OnLoadError. Both branches show a progress dialog before starting the request.
 */
package app.ticketorder

import android.content.Context
import app.ui3.DialogPresenter
import app.ui3.getStringResource
import app.ui3.getHostInterface
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrder
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galritro.app.R
import java.util.Date

class PaymentConfirmAction(
    val order: TicketOrder, 
    val fragment: TicketOrderConfirmFragment,
    val context: Context,
    private val paymentType: PaymentMethodType
) : (Boolean) -> Unit {
    
    override fun invoke(isSelected: Boolean) {
        if (!isSelected) return
        
        // Check if payment expired
        val expiresAt = order.expiresAt
        // The expiry is read from the order passed in, while the branches below use fragment.order
        // instead; a null expiry skips this check.
        if (expiresAt != null && expiresAt < Date()) {
            // Falls back to a fixed message when the string resource lookup returns null.
            val error = Error(context.getStringResource("payment_expired") ?: "Payment expired")
            DialogPresenter.DialogFactory.showErrorDialog(fragment, context, null, error)
            return
        }
        
        val paymentType = this.paymentType
        
        when (paymentType) {
            PaymentMethodType.CARD -> {
                val paymentMethod = fragment.paymentSessionData?.paymentMethod?.id
                val clientSecret = fragment.order?.clientSecret
                // If either the payment method or the client secret is missing, the action stops
                // silently and no progress dialog is shown.
                if (paymentMethod == null || clientSecret == null) return
                
                DialogPresenter.DialogFactory.showMessageDialog(fragment, fragment.requireContext(), null, 
                    fragment.requireContext().getString(R.string.progress_title))
                
                val params = ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethod, clientSecret)
                fragment.stripe?.confirmPayment(fragment, params)
            }
            PaymentMethodType.KONBINI -> {
                val order = fragment.order ?: return
                // If there is no host or no API, nothing happens, not even the progress dialog.
                fragment.getHostInterface()?.state?.api?.let { api ->
                    DialogPresenter.DialogFactory.showMessageDialog(fragment, fragment.requireContext(), null, 
                        fragment.requireContext().getString(R.string.progress_title))
                    api.seatApi.confirmTicketOrderPayment(order.id)
                        .observeOnMainThread()
                        .subscribe(
                            OnOrderLoaded(fragment),
                            OnLoadError(fragment)
                        )
                }
            }
            else -> {}
        }
    }
}
