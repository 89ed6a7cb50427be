/*
 * Immutable liked-spot record presented through Availability2, enabled exactly when liked and
 * labelled by its id.
 */
package app.entity

import app.sync.Availability2
import java.util.Date

data class MySpotEntity(
    val id: Int,
    val isLiked: Boolean,
    val createdAt: Date,
    val updatedAt: Date
) : Availability2 {
    override fun isEnabled(): Boolean = isLiked

    override fun getLabel(): String = id.toString()
}
