/*
 * Stores the given Stripe instance on the payment fragment, then creates a PaymentSession for it
 * and saves that session. It initializes the session with the fragment and finally clears
 * customerAddressDisposable.
 */
package app.ticketorder

import app.payment.createPaymentSessionConfig
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe

internal class SheetStripeInitializer(private val fragment: TicketOrderPaymentFragment) : (Stripe) -> Unit {
    override fun invoke(stripe: Stripe) {
        fragment.stripe = stripe
        PaymentSession(fragment, createPaymentSessionConfig())
                .also { fragment.paymentSession = it }
                .init(fragment)
        fragment.customerAddressDisposable = null
    }
}
