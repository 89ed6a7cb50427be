/*
 * Handles a loaded space overlay: it sets areaOverlayMissing to true, keeps the marker data as
 * mapEventListener, and recenters the camera.
 */
package app.reservation.spaceorder

import sa.d_2

class SpaceOverlayLoaded(private val fragment: ReservationSpaceFragment) : (d_2) -> Unit {
    override fun invoke(markerData: d_2) {
        fragment.areaOverlayMissing = true
        fragment.mapEventListener = markerData
        fragment.moveCameraToArea(fragment)
    }
}
