/*
 * Turns a fetched publishable key into a Stripe client. On each call it also sets
 * PaymentConfiguration and starts a CustomerSession whose keys come from EphemeralKeyProvider2 for
 * the given customer. All three steps use the application context, and the configuration is set
 * before the client is built.
 */
package app.payment2

import app.api.ApiClient
import app.api.EphemeralKeyProvider2
import app.ui2.MainApplication
import com.solbevia.fespli.api.StripePublishableKey
import com.solbevia.fespli.model.TicketOwner
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe

class StripeInitializer(private val context: MainApplication, private val config: ApiClient, private val customer: TicketOwner) : (StripePublishableKey) -> Stripe {
    override fun invoke(key: StripePublishableKey): Stripe {
        PaymentConfiguration.init(context.applicationContext, key.publishableKey, key.accountId)
        CustomerSession.initCustomerSession(
            context.applicationContext,
            EphemeralKeyProvider2(config, customer))
        return Stripe(context.applicationContext,
            key.publishableKey,
            key.accountId)
    }
}
