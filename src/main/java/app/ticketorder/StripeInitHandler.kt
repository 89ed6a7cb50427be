/*
 * Receives a Stripe instance and stores it on the fragment. It then builds a payment session bound
 * to the fragment, initializes it, and clears the pending subscription.
 */
package app.ticketorder

import app.payment.createPaymentSessionConfig
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe

internal class StripeInitHandler(private val fragment: TicketOrderDetailFragment) : Function1<Stripe?, Unit> {
    override fun invoke(stripe: Stripe?) {
        fragment.stripe = stripe
        val paymentSession = PaymentSession(fragment, createPaymentSessionConfig())
        fragment.paymentSession = paymentSession
        paymentSession.init(fragment)
        fragment.pendingSubscription = null
    }
}
