/*
 * Requests a payment ephemeral key for the ticket owner from the voucher API, observes it on the
 * main thread, and reports the JSON response as a string, or a failure, to the listener. Both
 * outcomes replace state with a new al.a_2, so the pending check does not skip a later call.
 */
package app.api

import app.ui3.observeOnMainThread
import cl.d_2
import com.solbevia.fespli.api.StripeParams
import com.solbevia.fespli.model.TicketOwner
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import gl.f_2
import kotlinx.serialization.json.JsonObject

class EphemeralKeyProvider2(
    private val api: ApiClient,
    private val customer: TicketOwner
) : EphemeralKeyProvider {
    private var state = al.a_2()

    override fun createEphemeralKey(
        apiVersion: String,
        keyUpdateListener: EphemeralKeyUpdateListener
    ) {
        // Skip while the container still holds a request; a disposed container counts as empty
        if (!state.d) {
            // The value is read under a lock on state; if it is non-zero, the call returns below
            // without starting another request.
            val pending = synchronized(state) {
                if (state.d) 0 else state.c?.b ?: 0
            }
            if (pending != 0) return
        }
        val observer = f_2<Any?>(
                d_2<Any?> {
                    state = al.a_2()
                    keyUpdateListener.onKeyUpdate((it as JsonObject).toString())
                },
                RxCallbacks(0) {
                    state = al.a_2()
                    // The failure code is always 0, and a throwable without a message gets the
                    // fixed text.
                    keyUpdateListener.onKeyUpdateFailure(
                            0,
                            (it as Throwable).message ?: "Failed to prepare payment backend"
                    )
                },
                el.a_2.c
        )
        state.b(observer)
        api.voucherApi.createEphemeralKey(StripeParams(apiVersion, customer.ticketId))
                .observeOnMainThread()
                .b(observer)
    }
}
