/*
 * Shows any Throwable in an error dialog; the fragment must be attached, since requireContext
 * throws otherwise.
 */
package app.ticketorder

import app.ui3.DialogPresenter

class ErrorDisplayLambda(private val fragment: TicketOrderDetailFragment) : (Throwable)->Unit {
    override fun invoke(e: Throwable) {
        DialogPresenter.DialogFactory.showErrorDialog(
            fragment, fragment.requireContext(), null, e)
    }
}
