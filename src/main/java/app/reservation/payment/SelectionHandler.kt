/*
 * Runs when order creation succeeds. It closes the sheet's stored dialog and the sheet, and
 * dispatches the created orders to the host. It then hands the orders, with the form's
 * reservation, to the parent fragment if that fragment implements SingleAdapters, or else to a
 * MainActivity.
 */
package app.reservation.payment

import app.api2.Action
import app.api2.ReservationAction
import app.ui2.MainActivity
import app.ui3.getHostInterface

/**
 * Success callback for the order creation in ReservationOrderSheet.
 * Closes the sheet, publishes the created orders and hands them to the parent fragment or activity.
 */
class SelectionHandler(
    private val sheet: ReservationOrderSheet
) : Function1<List<Any?>, Unit> {
    override fun invoke(p1: List<Any?>) {
        val d = sheet.mCurrentDialog
        if (d != null) d.dismiss()
        sheet.dismiss()
        val host = getHostInterface(sheet)
        if (host != null) {
            host.dispatch(Action.Reservation2(ReservationAction.CreateReservationOrdersAction(p1)))
        }
        val form = sheet.reservationOrderForm
        if (form != null) {
            val reservation = form.reservation
            if (reservation != null) {
                val parent = sheet.parentFragment
                // The parent fragment takes precedence, and the activity is only tried when there
                // is no SingleAdapters parent. Nothing is shown if the form or its reservation is
                // null.
                val singleAdapters = if (parent is SingleAdapters) parent else null
                if (singleAdapters != null) {
                    singleAdapters.onOrdersCreated(reservation, p1)
                } else {
                    val activity = sheet.activity
                    if (activity is MainActivity) {
                        activity.showOrderComplete(reservation, p1)
                    }
                }
            }
        }
    }
}
