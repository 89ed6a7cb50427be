/*
 * Shows the given throwable in the fragment's error dialog; a null throwable throws instead.
 */
package app.ticketorder

internal class ShowErrorHandler(private val fragment: TicketOrderDetailFragment) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        fragment.showErrorDialog(fragment.requireContext(), null, e!!)
    }
}
