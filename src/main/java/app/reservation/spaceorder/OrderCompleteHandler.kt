/*
 * Handles a successful batch order submission. It dismisses the batch fragment's current dialog
 * and clears the parent space fragment's child back stack. It then shows a completion screen for
 * the parent's reservation and sends the created orders to the host as a reservation action.
 */
package app.reservation.spaceorder

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.api2.Action
import app.api2.ReservationAction
import app.ui3.getHostInterface
import com.solbevia.fespli.model.ReservationOrder

class OrderCompleteHandler(private val fragment: SpaceOrderBatchFragment) : (List<ReservationOrder>) -> Unit {

    override fun invoke(orders: List<ReservationOrder>) {
        fragment.currentDialog?.dismiss()
        // 完了
        (fragment.parentFragment as? ReservationSpaceFragment)?.let { fragment ->
            ReservationCompleteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("reservation", fragment.orderState?.reservation)
                }
            }.also {
                fragment.childFragmentManager.apply {
                    // Popping a null name inclusively clears the whole child back stack, so back does
                    // not return to the order form.
                    popBackStack(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
                // The parent shows the completion screen under the tag "order_complete" after the
                // stack is cleared.
                fragment.onTagSelected(it, "order_complete")
            }
        }
        // Runs even when the parent is not a ReservationSpaceFragment, so the host still receives
        // the new orders when no completion screen is shown.
        getHostInterface(fragment)?.dispatch(Action.Reservation2(ReservationAction.CreateReservationOrdersAction(orders)))
    }
}
