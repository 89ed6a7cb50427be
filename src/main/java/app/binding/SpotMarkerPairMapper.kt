/*
 * Pairs a fixed spot with each marker it is given in a LoadResult.
 */
package app.binding

import com.solbevia.fespli.model.Spot
import maps.MarkerSource
import results.LoadResult

class SpotMarkerPairMapper(val spot: Spot) : (MarkerSource) -> LoadResult<Spot, MarkerSource> {
    override fun invoke(p1: MarkerSource)
            = LoadResult<Spot, MarkerSource>(spot, p1)
}
