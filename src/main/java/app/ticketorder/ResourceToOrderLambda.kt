/*
 * Success callback that turns a fetched API resource into a TicketOrder, stores it on the
 * fragment, then refreshes the action UI.
 */
package app.ticketorder

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

class ResourceToOrderLambda(private val fragment: TicketOrderDetailFragment) : (APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>)->Unit {
    override fun invoke(resource: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>) {
        val order = TicketOrder.fromResource(resource)
        fragment.order = order
        // Runs only after the assignment, so the fragment already holds the new order when the
        // refresh happens.
        fragment.updateActionUi()
    }
}
