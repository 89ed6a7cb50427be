/*
 * On a successful detail load, stops the refresh spinner, parses the detail, stores it and its
 * reservation, then rebuilds the list for the current category.
 */
package app.reservation

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationDetail

class ReservationsLoadSuccessHandler(private val fragment: ReservationDetailFragment) : (APIResource) -> Unit {
  override operator fun invoke(res: APIResource) {
    fragment.swipeRefreshLayout.isRefreshing = false
    val detail = ReservationDetail.fromResponse(res) ?: return
    fragment.itemSource = detail
    fragment.reservation = detail.reservation
    fragment.setItems(fragment.getItems(fragment.category))
  }
}
