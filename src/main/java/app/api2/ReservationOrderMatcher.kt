/*
 * Accepts a ReservationOrder only when its id equals the id of the order captured at construction.
 */
package app.api2

import com.solbevia.fespli.model.ReservationOrder

internal class ReservationOrderMatcher(private val order: ReservationOrder) : (ReservationOrder) -> Boolean {
    override fun invoke(o: ReservationOrder): Boolean {
        return o.id == order.id
    }
}
