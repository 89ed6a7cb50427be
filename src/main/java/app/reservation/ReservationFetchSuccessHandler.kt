/*
 * Success callback for a reservation fetch. It parses the response and gathers this ticket's
 * orders for that reservation from the host state. It then builds the fragment's order batch, in
 * create mode when there are no orders and update mode otherwise, and refreshes the list. A
 * response that does not parse only stops the spinner.
 */
package app.reservation

import app.binding.FooterMode
import app.ui3.getAppStore
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrderBatch

class ReservationFetchSuccessHandler(
    val fragment: ReservationOrderBatchFragment
) : Function1<APIResource, Unit> {

    override fun invoke(response: APIResource) {
        // Stopped before parsing, so the spinner ends even when the response yields no detail.
        fragment.swipeRefreshLayout.isRefreshing = false

        ReservationDetail.fromResponse(response)?.let { reservationDetail ->
            // Orders of the current ticket that belong to this reservation
            val reservationId = reservationDetail.reservation.reservationId
            // With no customer this is null, so only orders whose ticketId is also null match.
            val ticketId = fragment.customer?.getTicketId()
            val orders = fragment.getHostInterface()?.state
                ?.reservationOrders
                ?.filter { ticketId == it.ticketId }
                ?.filter { it.orderable?.reservation?.reservationId == reservationId }
                ?: emptyList()

            // Becomes null when there is no context or app store, and refreshItems below still
            // runs.
            fragment.reservationOrderBatch = fragment.context?.getAppStore()?.let { store ->
                val footerMode = when (orders.isEmpty()) {
                    // User has not entered party order yet
                    true -> FooterMode.CREATE
                    // User is updating party order
                    false -> FooterMode.UPDATE
                }

                ReservationOrderBatch.create(footerMode, reservationDetail, null, orders)
            }

            fragment.refreshItems()
        }
    }
}
