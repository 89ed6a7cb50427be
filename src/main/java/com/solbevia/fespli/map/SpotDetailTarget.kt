/*
 * Describes what a spot detail view shows: a spot, a user spot, or a bare location. It is a
 * Parcelable sealed type whose loc and label give the location and display name for any case.
 */
package com.solbevia.fespli.map

import android.os.Parcelable
import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.Spot
import com.solbevia.fespli.model.UserSpot
import kotlinx.parcelize.Parcelize

sealed class SpotDetailTarget : Parcelable {
    @Parcelize
    data class SpotTarget(val spot: Spot) : SpotDetailTarget()
    @Parcelize
    data class UserSpotTarget(val userSpot: UserSpot) : SpotDetailTarget()
    @Parcelize
    data class LocationTarget(val location: Location, val title: String?) : SpotDetailTarget()

    val loc: Location
        get() = when (this) {
            is SpotTarget -> spot.location
            is UserSpotTarget -> userSpot.location
            is LocationTarget -> location
        }
    /**
     * Null when a LocationTarget has no title; for the other cases it is the spot's name or the
     * user spot's title.
     */
    val label: String?
        get() = when (this) {
            is SpotTarget -> spot.name
            is UserSpotTarget -> userSpot.title
            is LocationTarget -> title
        }
}
