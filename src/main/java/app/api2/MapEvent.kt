/*
 * Sealed set of map outcomes, each carrying the transition, overlay, spot or user spot it
 * concerns; MapEventDispatcher wraps them in AppEvent.Map2.
 */
package app.api2

import app.binding.ModeTransition
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot

sealed class MapEvent {
    data class ModeChanged(val transition: ModeTransition) : MapEvent()

    data class CurrentGroundOverlayChanged(val groundOverlay: GroundOverlay) : MapEvent()

    data class LikeChanged(val spot: Spot) : MapEvent()

    data class UserSpotChanged(val userSpot: UserSpot) : MapEvent()

    data class UserSpotRemoved(val userSPot: UserSpot) : MapEvent()
}
