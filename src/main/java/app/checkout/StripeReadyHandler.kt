/*
 * Once Stripe is ready, stores it, creates and stores a payment session bound to the fragment,
 * initialises it, then clears the address subscription.
 */
package app.checkout

import app.payment.createPaymentSessionConfig
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe

class StripeReadyHandler(val fragment: ShopCartFragment) : (Stripe) -> Unit {
    override fun invoke(p1: Stripe) {
        fragment.stripe = p1

        val session = PaymentSession(fragment, createPaymentSessionConfig())
        fragment.paymentSession = session
        session.init(fragment)

        fragment.addressSubscription = null
    }

}
