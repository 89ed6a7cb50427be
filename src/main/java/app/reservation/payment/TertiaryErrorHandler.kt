package app.reservation.payment

import app.ui3.DialogPresenter

/**
 * Shows an error dialog on the payment fragment for a failed request.
 */
class TertiaryErrorHandler(
    private val owner: ReservationOrderPaymentFragment
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // requireContext throws if the fragment has already detached.
        val context = owner.requireContext()
        DialogPresenter.DialogFactory.showErrorDialog(owner, context, null, p1)
    }
}
