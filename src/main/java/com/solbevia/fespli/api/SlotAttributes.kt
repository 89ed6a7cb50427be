/*
 * Holds a slot's time range and optional spot, serialized with "start_at", "finish_at" and
 * "spot_id" keys; both dates go through DateSerializer, and value equality and hashing cover all
 * three fields.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class SlotAttributes(
    @SerialName("start_at") @Serializable(DateSerializer::class)
    var startAt: Date,
    @SerialName("finish_at") @Serializable(DateSerializer::class)
    var finishAt: Date,
    @SerialName("spot_id")
    var spotId: Int? = null
) {
    /**
     * The properties are var, so changing one after storing the object in a hash-based collection
     * changes this result and the stored entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = startAt.hashCode()
        result = 31 * result + finishAt.hashCode()
        result = 31 * result + (spotId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotAttributes) return false

        if (startAt != other.startAt) return false
        if (finishAt != other.finishAt) return false
        return spotId == other.spotId
    }

    override fun toString(): String {
        return "SlotAttributes(startAt=$startAt, finishAt=$finishAt, spotId=$spotId)"
    }
}
