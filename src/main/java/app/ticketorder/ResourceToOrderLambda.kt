package app.ticketorder

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.TicketOrder

/**
 * Replaces the fragment's order with the parsed resource, then refreshes the action UI to match
 * it.
 */
class ResourceToOrderLambda(private val fragment: TicketOrderDetailFragment) : (APIResource)->Unit {
    override fun invoke(resource: APIResource) {
        val order = TicketOrder.fromResource(resource)
        fragment.order = order
        // Must run after the assignment so the UI reads the new order.
        fragment.updateActionUi()
    }
}
