/*
 * Handles a fetched ticket order resource: converts it to a TicketOrder and, when that succeeds
 * and a host store is reachable, dispatches it as an update.
 */
package app.ticketorder

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder

internal class OrderResourceHandler(private val fragment: TicketOrderDetailFragment) : Function1<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>?, Unit> {
    override fun invoke(resource: APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>?) {
        // A null resource throws NullPointerException here; a null conversion result or a missing
        // store dispatches nothing.
        val order = TicketOrder.fromResource(resource!!)
        if (order != null) {
            val store = getHostInterface(fragment)
            if (store != null) {
                store.dispatch(Action.TicketOrderUpdated(order))
            }
        }
    }
}
