/*
 * Sealed set of map actions: the objects Dismiss and Reset carry no data, while each data class
 * carries the mode transition, spot, location, list, overlay, user spot or search it acts on, so a
 * when over MapAction can cover every case without an else branch.
 */
package app.api2

import app.binding.ModeTransition
import com.solbevia.fespli.model.FilteredSpotList
import com.solbevia.fespli.model.GroundOverlay
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.MapSearch
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SpotListItem
import com.solbevia.fespli.model.UserSpot

sealed class MapAction {
    object Dismiss : MapAction()

    data class ModeChanging(val transition: ModeTransition) : MapAction()

    // Basic actions

    data class Like(val spot: Spot) : MapAction()

    data class Dislike(val spot: Spot) : MapAction()

    object Reset : MapAction()

    // Spot-related

    data class SelectLocation(
        val location: Location,
        val title: String?
    ) : MapAction()

    /**
     * items and needsMoveToDefault are carried beside list as given; nothing here checks that the
     * items belong to list or acts on the flag.
     */
    data class SelectList(
        val list: FilteredSpotList,
        val items: List<SpotListItem>,
        val needsMoveToDefault: Boolean
    ) : MapAction()

    data class SelectItem(val item: SpotListItem) : MapAction()

    data class SelectSpotMarker(val spot: Spot) : MapAction()

    data class SelectGroundOverlay(val groundOverlay: GroundOverlay) : MapAction()

    // Own spots

    data class LoadUserSpot(val userSpots: List<UserSpot>) : MapAction()

    data class SaveUserSpot(val userSpot: UserSpot) : MapAction()

    data class RemoveUserSpot(val userSpot: UserSpot) : MapAction()

    // Search histories

    data class AddSearchHistory(val value: MapSearch) : MapAction()

    data class RemoveSearchHistory(val value: MapSearch) : MapAction()
}
