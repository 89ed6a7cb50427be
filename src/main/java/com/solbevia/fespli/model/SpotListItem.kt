package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.extension.store
import com.solbevia.fespli.map.SpotDetailTarget
import kotlinx.serialization.Serializable

/**
 * A row of the map's spot list: a festival spot or one of the user's own spots.
 */
@Serializable
sealed class SpotListItem {
    @Serializable
    data class SpotItem(val spot: Spot) : SpotListItem()

    @Serializable
    data class UserSpotItem(val userSpot: UserSpot) : SpotListItem()

    val title: String
        get() = when (this) {
            is SpotItem -> spot.name
            is UserSpotItem -> userSpot.title
        }

    val location: Location
        get() = when (this) {
            is SpotItem -> spot.location
            is UserSpotItem -> userSpot.location
        }

    val tags: List<Tag>?
        get() = when (this) {
            is SpotItem -> spot.tags
            is UserSpotItem -> null
        }

    /**
     * A spot's area, distance and walking time from the current location; a user spot's
     * description.
     */
    fun infoText(currentLocation: Location?, walkingSpeed: Float?, context: Context): String? = when (this) {
        is SpotItem -> currentLocation?.let { spot.buildInfoText(it, walkingSpeed, context) } ?: spot.areaName
        is UserSpotItem -> userSpot.description
    }

    /**
     * A spot's thumbnail, or the photo saved for a user spot.
     */
    fun thumbnail(context: Context): ImageOrBitmap? = when (this) {
        is SpotItem -> spot.thumbnail?.let { ImageOrBitmap.I(it) }
        is UserSpotItem -> context.store?.state?.stores?.userSpot?.fetchLocalBitmap(context, userSpot.name)?.let { ImageOrBitmap.B(it) }
    }

    /**
     * Badges known for a spot by its id (congestion, lag); user spots have none.
     */
    fun badges(badgesOfSpot: kotlin.collections.Map<Int, List<Badge>>): List<Badge> = when (this) {
        is SpotItem -> badgesOfSpot[spot.id] ?: emptyList()
        is UserSpotItem -> emptyList()
    }

    fun toDetailItem(): SpotDetailTarget = when (this) {
        is SpotItem -> SpotDetailTarget.SpotTarget(spot)
        is UserSpotItem -> SpotDetailTarget.UserSpotTarget(userSpot)
    }
}
