/*
 * Handles a reservation response. It hides progress, converts the resource to a ReservationDetail,
 * and shows the reservation for the navigator target when both the detail and the app store exist.
 * A null resource throws; a null detail or store ends without doing anything.
 */
package app.ui2

import app.reservation.ReservationNavigator
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ReservationDetail
import app.ui3.getAppStore

internal class ResourceResultHandler(
    private val host: MainActivity,
    private val listener: ReservationNavigator.HandlerTarget
) : Function1<APIResource?, Unit> {
    override fun invoke(resource: APIResource?) {
        val activity = host
        activity.hideProgress()
        val detail = ReservationDetail.fromResponse(resource!!)
        if (detail != null) {
            val appStore = getAppStore(activity)
            if (appStore != null) {
                // Passes the detail's first component along with the listener.
                appStore.showReservation(listener, detail.component1())
            }
        }
    }
}
