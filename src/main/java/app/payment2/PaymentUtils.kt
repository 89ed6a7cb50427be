/*
 * Sets up Stripe payments from a fixed session configuration and a stream that turns the server's
 * publishable key into a ready client. createPaymentFlow delivers the key on the main thread and
 * hands it to StripeInitializer.
 */
package app.payment2

import app.api.ApiClient
import app.ui2.MainApplication
import app.ui3.observeOnMainThread
import com.solbevia.fespli.api.StripePublishableKey
import com.solbevia.fespli.model.TicketOwner
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.BillingAddressFields
import reactive.MappedObservable

/**
 * Cards are the only payment method and saved cards may be deleted; shipping, Google Pay and
 * billing address fields are all switched off.
 */
fun createPaymentSessionConfig(): PaymentSessionConfig {
    return PaymentSessionConfig.Builder()
        .setShippingInfoRequired(false)
        .setShippingMethodsRequired(false)
        .setPaymentMethodTypes(listOf(PaymentMethod.Type.Card))
        .setCanDeletePaymentMethods(true)
        .setAllowedShippingCountryCodes(emptySet())
        .setShouldShowGooglePay(false)
        .setBillingAddressFields(BillingAddressFields.None)
        .build()
}

/** Fetches the publishable key and maps it to a configured Stripe client. */
fun createPaymentFlow(context: MainApplication, apiClient: ApiClient, customer: TicketOwner): MappedObservable<StripePublishableKey, Stripe> {
    return MappedObservable(apiClient.voucherApi.fetchStripePublishableKey().observeOnMainThread(), StripeInitializer(context, apiClient, customer))
}
