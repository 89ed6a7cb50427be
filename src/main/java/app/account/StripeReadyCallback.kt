/*
 * When invoked, gives the fragment a new PaymentSession built from createPaymentSessionConfig,
 * initialises it against that fragment, then clears the fragment's disposable.
 */
package app.account

import com.stripe.android.PaymentSession
import com.stripe.android.Stripe
import payment.createPaymentSessionConfig

class StripeReadyCallback(private val fragment: UserAccountFragment2) : Function1<Stripe, Unit> {
    override fun invoke(stripe: Stripe) {
        fragment.run {
            paymentSession = PaymentSession(this, createPaymentSessionConfig())
            paymentSession?.init(fragment)
            disposable = null
        }
    }
}
