/*
 * Stores the given Stripe instance on the confirm fragment, then creates a PaymentSession for it
 * and saves that session. It initializes the session with the fragment and finally clears
 * setupSubscription.
 */
package app.ticketorder

import app.payment.createPaymentSessionConfig
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe

internal class FragmentStripeInitializer(private val fragment : TicketOrderConfirmFragment) : (Stripe) -> Unit {
    override fun invoke(stripe: Stripe) {
        fragment.stripe = stripe
        PaymentSession(fragment, createPaymentSessionConfig())
                .also { fragment.paymentSession = it }
                .init(fragment)
        fragment.setupSubscription = null
    }
}
