/*
 * Builds a map marker for a spot from a bitmap icon, using the spot's location, name and selection
 * match.
 */
package app.binding

import android.graphics.Bitmap
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.SelectionState
import graphics.toMarkerIcon
import maps.MarkerSource

class SpotMarkerFactory(private val spot: Spot,
                        private val filter: SelectionState)
    : (Bitmap) -> MarkerSource {
    override fun invoke(p1: Bitmap): MarkerSource {
        return MarkerSource().apply {
            position = spot.location.toLatLng()
            title = spot.name
            snippet = spot.name
            // Spots that match the selection get z-index 10 and all others get 1.
            zIndex = if (spot.matchesListItem(filter)) {
                10F
            } else {
                1F
            }
            icon = p1.toMarkerIcon()
        }
    }
}
