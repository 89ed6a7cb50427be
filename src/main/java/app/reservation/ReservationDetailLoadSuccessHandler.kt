/*
 * Groups the loaded reservations by category, stores them on the fragment, then emits true on its
 * reload signal.
 */
package app.reservation

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Reservation

class ReservationDetailLoadSuccessHandler(private val holder: ReservationsFragment) : (APIResource) -> Unit {
  override operator fun invoke(res: APIResource) {
    val byCategory = Reservation.groupByCategory(res)
    holder.reservationsByCategory = byCategory
    holder.reloadSignal.onNext(true)
  }
}
