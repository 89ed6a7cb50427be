/*
 * Callback that maps a marker source to an item and adds it to the fragment's spotMarkers,
 * skipping null results.
 */
package app.map

import app.mapping.MarkerMapper
import app.markers.MarkerSource

class MarkerAddAction(private val markerMapper: MarkerMapper, private val owner: MapFragment) :
    (MarkerSource) -> Unit {

    override fun invoke(markerSource: MarkerSource) {
        val markerItem = markerMapper.toItem(markerSource)
        markerItem?.let {
            owner.spotMarkers.add(it)
        }
    }
}
