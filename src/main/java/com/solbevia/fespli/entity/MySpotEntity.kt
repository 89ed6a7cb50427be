/*
 * Stores a spot's liked state with timestamps, keyed for MyEntity by its id as text.
 */
package com.solbevia.fespli.entity

import com.solbevia.fespli.service.MyEntity
import java.util.Date

data class MySpotEntity(
    var id: Int,
    override var isLiked: Boolean,
    val createdAt: Date,
    val updatedAt: Date
) : MyEntity {
    /**
     * Stamps both dates with the current time.
     */
    constructor(spotId: Int, isLiked: Boolean) : this(
        id = spotId,
        isLiked = isLiked,
        createdAt = Date(),
        updatedAt = Date()
    )

    override val entityId: String
        get() = id.toString()
}
