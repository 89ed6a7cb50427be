/*
 * Once a Stripe instance arrives, stores it on the fragment and builds a payment session from the
 * fragment and PaymentConfig. It assigns that session before initialising it, then refreshes the
 * payment method item and clears the customer fetch subscription reference.
 */
package app.valtalix

import app.payment.PaymentConfig
import com.stripe.android.PaymentSession
import com.stripe.android.Stripe

internal class StripeInitLambda(private val fragment: CoinOrderPaymentFragment) : Function1<Stripe, Unit> {
   override fun invoke(stripe: Stripe) {
      fragment.stripe = stripe
      val paymentSession = PaymentSession(fragment, PaymentConfig.create())
      fragment.paymentSession = paymentSession
      paymentSession.init(fragment)
      fragment.refreshPaymentMethodItem()
      fragment.customerFetchSubscription = null
   }
}
