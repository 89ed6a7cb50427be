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
        // Nothing here ever removes a disposable, so after the first request later calls return
        // without notifying the listener.
        if (compositeDisposable.size() != 0) {
            return
        }

        compositeDisposable.add(
            api.stripeApi.retrieveEphemeralKey(StripeParams(apiVersion, customer.ticketId))
                .forApi()
                .subscribe({
                    // toString serializes the raw JSON key.
                    keyUpdateListener.onKeyUpdate(it.toString())
                }, {
                    // 0 is passed as the failure code.
                    keyUpdateListener.onKeyUpdateFailure(
                        0,
                        it.message ?: "Failed to prepare payment backend"
                    )
                })
        )
    }
}
