/*
 * Success callback for a ticket order request. It closes the fragment's open dialog, converts the
 * API resource into a TicketOrder, publishes it to the host as TicketOrderUpdated, and then shows
 * the completion dialog.
 */
package app.ticketorder

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

class OnOrderLoaded(private val fragment: TicketOrderConfirmFragment) : (APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) -> Unit {
    override fun invoke(p1: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) {
        fragment.dialog?.dismiss()
        // If the conversion yields null, no update is dispatched, but the completion dialog below
        // still appears.
        com.solbevia.fespli.model.TicketOrder.fromResource(p1)?.let {
            fragment.getHostInterface()?.dispatch(Action.TicketOrderUpdated(it))
        }
        fragment.showCompleteDialog()
    }
}
