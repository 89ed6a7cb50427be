/*
 * Turns an API response into a list of ReservationOrder through ReservationOrder.fromResponse, so
 * it can serve as an Rx map step.
 */
package app.reservation.spaceorder

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationOrder

object ReservationOrderMapper : (APIResource) -> List<ReservationOrder> {
    override fun invoke(result: APIResource): List<ReservationOrder> =
        ReservationOrder.fromResponse(result)
}
