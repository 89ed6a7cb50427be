/*
 * Holds a spot record with a like flag, built field by field or from a UserSpot, and exposes its
 * integer id as the string key, so id 42 gives "42".
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.model.UserSpot
import com.solbevia.fespli.service.MyEntity
import java.util.Date

data class UserSpotEntity(
    var name: String,
    var id: Int,
    var userId: String,
    var title: String,
    var description: String,
    var lat: Double,
    var lng: Double,
    override var isLiked: Boolean,
    val createdAt: Date,
    val updatedAt: Date
) : MyEntity {

    /**
     * A missing description becomes empty, and both timestamps are set to the construction time.
     */
    constructor(userSpot: UserSpot, isLiked: Boolean) : this(userSpot.name, userSpot.id, userSpot.userId, userSpot.title, userSpot.description ?: "", userSpot.location.lat, userSpot.location.lng, isLiked, Date(), Date())

    override val entityId: String
        get() = id.toString()
}
