/*
 * Error callback that shows an error dialog with the supplied context, then clears the confirm
 * fragment's setupSubscription reference.
 */
package app.ticketorder

import android.content.Context
import app.ui3.DialogPresenter

internal class ContextErrorHandler(private val fragment: TicketOrderConfirmFragment, private val context : Context) : (Throwable) -> Unit {
    override fun invoke(tr: Throwable) {
        DialogPresenter.showErrorDialog(fragment, context, title = null, tr = tr)
        fragment.setupSubscription = null
    }
}
