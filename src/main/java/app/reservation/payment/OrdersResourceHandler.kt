/*
 * Receives a loaded API resource for the order sheet. It closes any open progress dialog, parses
 * orders from the resource, drops null entries and hands the rest to the sheet.
 */
package app.reservation.payment

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationOrder
import util.toIterable

class OrdersResourceHandler internal constructor(
    private val sheet: ReservationOrderDetailFragment
) : (APIResource) -> Unit {
    override fun invoke(resource: APIResource) {
        sheet.progressDialog?.dismiss()
        val items = ReservationOrder.fromResource(resource)
            .toIterable()
            .mapNotNull { it }
        sheet.handleOrdersLoaded(items)
    }
}
