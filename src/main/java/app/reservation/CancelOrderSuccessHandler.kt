/*
 * Handles a successful cancel response: parses the order, dispatches a cancel action through the
 * host, then dismisses the fragment's dialog.
 */
package app.reservation

import app.api2.Action
import app.api2.ReservationAction
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationOrder

class CancelOrderSuccessHandler(private val fragment: ReservationDetailFragment) : (APIResource) -> Unit {
  override operator fun invoke(res: APIResource) {
    // A null parse leaves the dialog open.
    val order = ReservationOrder.fromResponse(res) ?: return
    fragment.getHostInterface()?.dispatch(Action.Reservation2(ReservationAction.CancelReservationOrderAction(order)))
    fragment.dialog?.dismiss()
  }
}
