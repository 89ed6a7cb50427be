package app.ticketorder

import app.api2.Action
import app.ui3.hostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.TicketOrder

/**
 * Callback for an order request from the confirm fragment; a response that does not parse as a
 * TicketOrder is dropped silently.
 */
internal class OrderSuccessHandler(private val fragment: TicketOrderConfirmFragment) : (APIResource) -> Unit {
    override fun invoke(response: APIResource) {
        // Dispatch only happens when the fragment still has a host interface.
        TicketOrder.fromResource(response)?.also { ticketOrder ->
            fragment.hostInterface?.dispatch(Action.TicketOrderUpdated(ticketOrder))
        }
    }
}
