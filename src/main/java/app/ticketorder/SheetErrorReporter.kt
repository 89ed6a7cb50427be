/*
 * Error callback for the detail fragment that shows an error dialog with no title and the thrown
 * error.
 */
package app.ticketorder

import app.ui3.DialogPresenter

internal class SheetErrorReporter(private val fragment : TicketOrderDetailFragment) : Function1<Throwable, Unit> {
    override fun invoke(tr: Throwable) {
        DialogPresenter.showErrorDialog(fragment, fragment.requireContext(),
            title = null, tr = tr)
    }
}
