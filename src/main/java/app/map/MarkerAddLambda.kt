/*
 * Callback that maps each user spot's marker source to an item, adds it to spotMarkers, and
 * records its owning user spot in userSpotsByMarker.
 */
package app.map

import app.mapping.MarkerMapper
import app.markers.MarkerSource
import com.solbevia.fespli.model.UserSpot

class MarkerAddLambda(private val markerMapper: MarkerMapper, private val owner: MapFragment) :
    (ArrayList<Pair<UserSpot, MarkerSource>>) -> Unit {

    override fun invoke(results: ArrayList<Pair<UserSpot, MarkerSource>>) {
        for (result in results) {
            val markerData = result.second
            // Pairs that map to null are skipped, so neither collection gets an entry.
            val markerItem = markerMapper.toItem(markerData) ?: continue
            owner.spotMarkers.add(markerItem)
            owner.userSpotsByMarker[markerItem] = result.first
        }
    }
}
