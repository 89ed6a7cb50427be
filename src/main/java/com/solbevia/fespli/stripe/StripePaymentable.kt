/*
 * Sets up the Stripe SDK from the publishable key and account ID the backend returns, and builds
 * the payment-session settings used at checkout. prepareStripe initializes PaymentConfiguration
 * and the customer session as side effects inside map, then emits a Stripe client built from the
 * same key and account, so those globals are set before the client is handed on.
 */
package com.solbevia.fespli.stripe

import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.StripeEphemeralKeyProvider
import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.model.Customer
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import io.reactivex.Observable

fun FespliApplication.prepareStripe(api: FespliApi, customer: Customer): Observable<Stripe> {
    // All three steps run inside map, once for each key response the stream emits.
    return api.stripeApi.retrievePublishableKey().forApi().map {
        PaymentConfiguration.init(
            this.applicationContext,
            it.publishableKey,
            it.accountId
        )
        // The session gets its ephemeral keys through the backend for this customer.
        CustomerSession.initCustomerSession(
            this.applicationContext,
            StripeEphemeralKeyProvider(
                api = api,
                customer = customer
            )
        )
        Stripe(
            this.applicationContext,
            it.publishableKey,
            it.accountId
        )
    }
}

/**
 * Card only, with no shipping and no Google Pay. Saved cards may be deleted, and the empty country
 * set matches shipping being off.
 */
fun createPaymentSessionConfig(): PaymentSessionConfig {
    return PaymentSessionConfig.Builder()
        .setShippingInfoRequired(false)
        .setShippingMethodsRequired(false)
        .setPaymentMethodTypes(
            listOf(
                PaymentMethod.Type.Card
            )
        )
        .setCanDeletePaymentMethods(true)
        .setAllowedShippingCountryCodes(setOf())
        .setShouldShowGooglePay(false)
        .build()
}
