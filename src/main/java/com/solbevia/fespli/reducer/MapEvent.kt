/*
 * Defines a closed set of map events, each a data class carrying its payload, so an exhaustive
 * when over MapEvent must handle every case.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.MapMode
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot

sealed class MapEvent {
    data class CurrentGroundOverlayChanged(val groundOverlay: GroundOverlay) : MapEvent()
    /**
     * Carries the pop flag alongside the new mode.
     */
    data class ModeChanged(val mode: MapMode, val pop: Boolean) : MapEvent()
    data class LikeChanged(val spot: Spot) : MapEvent()
    data class UserSpotChanged(val userSpot: UserSpot) : MapEvent()
    data class UserSpotRemoved(val userSPot: UserSpot) : MapEvent()
}
