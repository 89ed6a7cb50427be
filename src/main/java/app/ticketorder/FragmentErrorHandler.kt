/*
 * Shows an error dialog on the confirm fragment; requireContext throws if the fragment is no
 * longer attached.
 */
package app.ticketorder

import app.ui3.DialogPresenter

class FragmentErrorHandler(private val fragment: TicketOrderConfirmFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        DialogPresenter.showErrorDialog(fragment, fragment.requireContext(),
            title = null, tr = error)
    }
}
