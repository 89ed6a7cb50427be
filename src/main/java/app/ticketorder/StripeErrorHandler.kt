/*
 * Shows the error in the fragment's dialog using the supplied context, then clears the fragment's
 * pending subscription. A null error throws.
 */
package app.ticketorder

import android.content.Context

internal class StripeErrorHandler(private val fragment: TicketOrderDetailFragment, private val context: Context) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        fragment.showErrorDialog(context, null, e!!)
        fragment.pendingSubscription = null
    }
}
