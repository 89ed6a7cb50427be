/*
 * Supplies the Stripe SDK with ephemeral keys by requesting one from the backend for the given
 * customer and passing the JSON text, or a failure, to the SDK's listener. The CompositeDisposable
 * doubles as an in-flight flag: it holds the subscription while the request runs, and each
 * callback clears it before notifying the listener, so a call made from inside the listener is not
 * blocked.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.extension.forApi
import com.solbevia.fespli.model.Customer
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import io.reactivex.disposables.CompositeDisposable

class StripeEphemeralKeyProvider(
    val api: FespliApi,
    val customer: Customer
) :
    EphemeralKeyProvider {
    private val compositeDisposable = CompositeDisposable()

    override fun createEphemeralKey(
        apiVersion: String,
        keyUpdateListener: EphemeralKeyUpdateListener
    ) {
        // A request still running makes this call return; a finished one is cleared by its
        // callbacks, so a later call starts a new request.
        if (compositeDisposable.size() != 0) {
            return
        }

        compositeDisposable.add(
            api.stripeApi.retrieveEphemeralKey(StripeParams(apiVersion, customer.ticketId))
                .forApi()
                .subscribe({
                    compositeDisposable.clear()
                    // toString() turns the JsonObject back into JSON text, which is what the
                    // listener receives.
                    keyUpdateListener.onKeyUpdate(it.toString())
                }, {
                    compositeDisposable.clear()
                    // The failure is always reported with code 0, and a fallback message is used
                    // when the throwable has none.
                    keyUpdateListener.onKeyUpdateFailure(
                        0,
                        it.message ?: "Failed to prepare payment backend"
                    )
                })
        )
    }
}
