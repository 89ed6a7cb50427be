/*
 * Holds a decoded list of user spot records and turns each into a UserSpot, exposed through the
 * MyResource items property; included and meta are typed Nothing?, so they can only ever be null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Location
import com.solbevia.fespli.model.UserSpot
import kotlinx.serialization.Serializable
import com.solbevia.fespli.service.MyResource

@Serializable
data class UserSpotsAPIResponse(
    val data: List<APIResourceData<UserSpotAttributes, Nothing>>,
    val included: Nothing? = null,
    val meta: Nothing? = null,
) : MyResource<UserSpot> {
    /**
     * Rebuilt on every read because this is a getter with no backing field; an id such as "42"
     * becomes 42, while an id that is not an integer becomes 0, and lat and lng are joined into
     * one Location.
     */
    override val items: List<UserSpot>
        get() {
            return data.map { d ->
                UserSpot(
                    id = d.id.toIntOrNull() ?: 0,
                    userId = d.attributes.userId.toString(),
                    name = d.attributes.name,
                    title = d.attributes.title,
                    description = d.attributes.description,
                    location = Location(lat = d.attributes.lat, lng = d.attributes.lng),
                    createdAt = d.attributes.createdAt,
                    updatedAt = d.attributes.updatedAt,
                    isDeleted = d.attributes.isDeleted,
                )
            }
        }
}
