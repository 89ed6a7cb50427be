/*
 * Once a Stripe instance is ready, stores it on the cart fragment and starts a payment session for
 * it.
 */
package app.cart

import com.stripe.android.PaymentSession
import com.stripe.android.Stripe
import kotlin.jvm.internal.Lambda
import payment.PaymentSessionConfigs

class StripeInitLambda(val fragment: app.cart.CartFragment) : Lambda<Unit>(1), Function1<Stripe, Unit> {
	override fun invoke(stripe: Stripe) {
		fragment.stripe = stripe
		val paymentsession = PaymentSession(fragment, PaymentSessionConfigs.create())
		// The session is stored on the fragment before init runs.
		fragment.paymentSession = paymentsession
		paymentsession.init(fragment)
		// Starts each new session with no payment method chosen.
		fragment.selectedPaymentMethod = null
	}
}
