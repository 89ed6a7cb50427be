/*
 * Defines the map's actions as a sealed hierarchy, so a when over MapAction can be checked for
 * completeness. Data classes carry a location, list item, list, overlay, spot or user spots; Pop,
 * ModeChanging and ModeChanged carry nothing.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotList
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot

sealed class MapAction {
    /**
     * The title is nullable, so a location can be selected without one.
     */
    data class SelectLocation(val location: Location, val title: String?) : MapAction()
    data class SelectItem(val item: SpotListItem) : MapAction()
    data class SelectList(val list: SpotList) : MapAction()
    object Pop : MapAction()
    object ModeChanging : MapAction()
    object ModeChanged : MapAction()
    data class SelectGroundOverlay(val groundOverlay: GroundOverlay) : MapAction()
    data class SelectSpotMarker(val spot: Spot) : MapAction()
    data class Like(val spot: Spot) : MapAction()
    data class Dislike(val spot: Spot) : MapAction()
    data class LoadUserSpot(val userSpots: List<UserSpot>) : MapAction()
    data class SaveUserSpot(val userSpot: UserSpot) : MapAction()
    data class RemoveUserSpot(val userSpot: UserSpot) : MapAction()
}
