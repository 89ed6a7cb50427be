/*
 * Handles a loaded reservation. It turns the API response into a ReservationDetail, stores it on
 * the space fragment and recenters the map. If the order batch child fragment exists, it rebuilds
 * that child's batch, then refreshes the toolbar.
 */
package app.reservation.spaceorder

import app.binding.FooterMode
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationDetail
import com.solbevia.fespli.model.ReservationOrderBatch

class ReservationLoaded(private val fragment: ReservationSpaceFragment) : (APIResource) -> Unit {
    override fun invoke(result: APIResource) {
        val orderState = ReservationDetail.fromResponse(result)
            .also {
                // This assignment must come first, because the batch rebuild below reads
                // fragment.orderState.
                fragment.orderState = it
                fragment.moveCameraToArea(fragment)

                // Null when no child is registered under this tag; in that case no batch is built
                // and only the camera and toolbar update.
                val orderBatchFragment =
                    fragment.childFragmentManager.findFragmentByTag("reservation_space_order_batch") as? SpaceOrderBatchFragment
                fragment.orderState?.let { orderState ->
                    orderBatchFragment?.let { buildBatchOrder(orderBatchFragment, orderState) }
                }
                fragment.updateToolbar()
            }
    }

    private fun buildBatchOrder(
        batchFragment: SpaceOrderBatchFragment,
        orderState: ReservationDetail
    ) {
        val reservation = orderState.reservation
        // Keeps only host-held orders whose orderable belongs to this reservation's id. With no
        // host or state, the batch starts from an empty list.
        val existingOrders = getHostInterface(batchFragment)?.state?.reservationOrders
            ?.filter { it.orderable?.reservation?.reservationId == reservation.reservationId }
            ?: emptyList()
        val area = reservation.area
        batchFragment.batchOrder = ReservationOrderBatch.create(
            FooterMode.CREATE,
            orderState,
            area,
            existingOrders
        )
        // Rebuilds the rows and the submit button state from the new batch.
        batchFragment.refreshList()
    }
}
