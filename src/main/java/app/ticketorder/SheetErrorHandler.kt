/*
 * Shows an error dialog on the payment fragment; requireContext throws if the fragment is no
 * longer attached.
 */
package app.ticketorder

import app.ui3.DialogPresenter

class SheetErrorHandler(private val fragment: TicketOrderPaymentFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        DialogPresenter.showErrorDialog(fragment, fragment.requireContext(),
            title = null, tr = error)
    }
}
