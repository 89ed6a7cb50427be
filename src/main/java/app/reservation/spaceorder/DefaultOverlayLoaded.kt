/*
 * Handles a loaded default overlay: it sets overlayPending, stores what map.a returns for the
 * marker data as mapEventSubscription, then recenters the camera. If the map is null, the stored
 * subscription is null.
 */
package app.reservation.spaceorder

import sa.d_2

class DefaultOverlayLoaded(private val fragment: ReservationSpaceFragment) : (d_2) -> Unit {
    override fun invoke(markerData: d_2) {
        fragment.overlayPending = true
        val mapAPI = fragment.map
        fragment.mapEventSubscription = mapAPI?.a(markerData)
        fragment.moveCameraToArea(fragment)
    }
}
