package app.reservation.payment

import app.ui3.DialogPresenter

/**
 * Shows an error dialog on ReservationOrderDetailFragment for a failed request.
 */
class FragmentErrorHandler(
    private val owner: ReservationOrderDetailFragment
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // requireContext throws if the fragment has detached before the request fails.
        val context = owner.requireContext()
        DialogPresenter.DialogFactory.showErrorDialog(owner, context, null, p1)
    }
}
