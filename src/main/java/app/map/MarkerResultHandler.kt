/*
 * Takes a list of spot and marker-source pairs and maps each source to a marker. Each non-null
 * marker is added to the fragment's marker list and keyed to its spot; sources that map to null
 * are skipped.
 */
package app.map

import com.solbevia.fespli.model.Spot
import qa.MarkerMapper
import sa.MarkerSource

class MarkerResultHandler(private val resolver: MarkerMapper, private val target: MapFragment) : Function1<Any?, Unit> {

    override fun invoke(x: Any?) {
        val loadResults = x as ArrayList<Pair<Spot, MarkerSource>>
        loadResults.forEach {
            resolver.map(it.second)?.let { marker ->
                target.spotMarkers.add(marker)
                target.spotsByMarker.put(marker, it.first)
            }
        }
    }
}
