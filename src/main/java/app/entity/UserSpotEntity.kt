/*
 * User spot record presented through Availability2 as enabled when liked and labelled by its id;
 * it can be built field by field or from a UserSpot.
 */
package app.entity

import app.sync.Availability2
import com.solbevia.fespli.model.UserSpot
import java.util.Date

data class UserSpotEntity(
    val name: String,
    val id: Int,
    val userId: String,
    val title: String,
    val description: String,
    val lat: Double,
    val lng: Double,
    val isLiked: Boolean,
    val createdAt: Date,
    val updatedAt: Date
) : Availability2 {
    /**
     * Copies the UserSpot fields, swaps a null description for an empty string, uses isMyApp as
     * the liked flag, and stamps both created and updated with the current time.
     */
    constructor(
        userSpot: UserSpot,
        isMyApp: Boolean
        ) : this(
        userSpot.name,
        userSpot.id,
        userSpot.userId,
        userSpot.title,
        userSpot.description ?: "",
        userSpot.location.lat,
        userSpot.location.lng,
        isMyApp,
        Date(),
        Date()
    )

    override fun isEnabled(): Boolean = isLiked

    override fun getLabel(): String = id.toString()
}
