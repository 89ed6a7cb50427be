/*
 * Error callback that shows the received throwable in an error dialog over the confirm fragment.
 */
package app.ticketorder

import app.ui3.DialogPresenter

class OnLoadError(private val fragment: TicketOrderConfirmFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        DialogPresenter.DialogFactory.showErrorDialog(fragment, fragment.requireContext(), null, error)
    }
}
