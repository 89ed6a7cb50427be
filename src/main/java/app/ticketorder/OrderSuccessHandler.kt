/*
 * Success callback for an order request from the confirm fragment. It converts the response into a
 * TicketOrder and dispatches a TicketOrderUpdated action to the host interface.
 */
package app.ticketorder

import app.api2.Action
import app.ui3.hostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

internal class OrderSuccessHandler(private val fragment: TicketOrderConfirmFragment) : (APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) -> Unit {
    override fun invoke(response: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) {
        // If fromResource yields null or the fragment has no host interface, nothing is
        // dispatched.
        TicketOrder.fromResource(response)?.also { ticketOrder ->
            fragment.hostInterface?.dispatch(Action.TicketOrderUpdated(ticketOrder))
        }
    }
}
