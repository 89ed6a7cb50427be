/*
 * Pairs a fixed user spot with each MarkerSource passed in, keeping them together.
 */
package app.binding

import com.solbevia.fespli.model.UserSpot
import markers.MarkerSource

class UserSpotPairer(private val spot: UserSpot) : ((MarkerSource) -> (Pair<UserSpot, MarkerSource>)) {
    override fun invoke(markerSource: MarkerSource): Pair<UserSpot, MarkerSource> = Pair(spot, markerSource)
}
