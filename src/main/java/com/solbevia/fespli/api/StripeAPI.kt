/*
 * Retrofit declarations for three POST calls: create a payment intent, fetch a publishable key,
 * and fetch an ephemeral key whose response is kept as raw JSON.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface StripeAPI {
    @POST("v1/stripe/payment_intents")
    fun createPaymentIntent(@Body params: StripePaymentIntentParams): Observable<StripePaymentIntent>

    @POST("v1/stripe/publishable_keys")
    fun retrievePublishableKey(): Observable<StripePublishableKey>

    @POST("v1/stripe/ephemeral_keys")
    fun retrieveEphemeralKey(
        @Body params: StripeParams
    ): Observable<JsonObject>
}
