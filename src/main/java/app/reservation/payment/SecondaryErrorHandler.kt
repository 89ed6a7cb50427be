package app.reservation.payment

import android.content.Context
import app.ui3.DialogPresenter

/**
 * Shows an error dialog on the payment fragment for a failed request.
 */
class SecondaryErrorHandler(
    private val owner: ReservationOrderPaymentFragment,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Passes null as the dialog title and uses the context captured at construction rather
        // than reading it from the fragment.
        DialogPresenter.DialogFactory.showErrorDialog(owner, context, null, p1)
    }
}
