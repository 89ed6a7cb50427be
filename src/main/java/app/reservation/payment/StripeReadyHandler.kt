package app.reservation.payment

import com.stripe.android.PaymentSession
import com.stripe.android.Stripe
import stripeconfig.StripeConfig

/**
 * Callback invoked once the Stripe instance is available. Creates and initializes the PaymentSession.
 */
class StripeReadyHandler(
    private val owner: ReservationOrderPaymentFragment
) : Function1<Stripe, Unit> {
    override fun invoke(p1: Stripe) {
        owner.stripe = p1
        // The stripe field is set before the session is created, so session callbacks fired during
        // init can already read it.
        val session = PaymentSession(owner, StripeConfig.paymentSessionConfig())
        owner.paymentSession = session
        // Init comes last, once paymentSession is assigned on the owner, because the owner may be
        // called back during init.
        session.init(owner)
    }
}
