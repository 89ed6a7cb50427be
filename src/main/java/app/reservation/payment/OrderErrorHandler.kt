package app.reservation.payment

import android.content.Context
import app.ui3.DialogPresenter

/**
 * Error callback for the order creation in ReservationOrderSheet.
 */
class OrderErrorHandler(
    private val sheet: ReservationOrderSheet,
    private val context: Context
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // Uses the context captured at click time, so it does not depend on the sheet still being
        // attached.
        DialogPresenter.DialogFactory.showErrorDialog(sheet, context, null, p1)
    }
}
