/*
 * Names what a map detail refers to: a location with an optional title, a spot, or a user spot.
 * Each variant uses @Parcelize so it can travel in a Bundle.
 */
package app.map

import android.os.Parcelable
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot
import kotlinx.parcelize.Parcelize

sealed class MapTarget : Parcelable {
    @Parcelize
    data class LocationTarget(val location: Location, val title: String?) : MapTarget(),
        Parcelable

    @Parcelize
    data class SpotTarget(val spot: Spot) : MapTarget(), Parcelable

    @Parcelize
    data class UserSpotTarget(val userSpot: UserSpot) : MapTarget(), Parcelable
}
