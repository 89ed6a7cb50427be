/*
 * Error callback that shows an error dialog with the supplied context, then sets the payment
 * fragment's customerAddressDisposable to null.
 */
package app.ticketorder

import android.content.Context
import app.ui3.DialogPresenter

internal class SheetContextErrorHandler(private val fragment: TicketOrderPaymentFragment, private val context : Context) : (Throwable) -> Unit {
    override fun invoke(tr: Throwable) {
        DialogPresenter.showErrorDialog(fragment, context, title = null, tr = tr)
        fragment.customerAddressDisposable = null
    }
}
