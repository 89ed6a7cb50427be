/*
 * Wraps a slot's id and attributes as one kind of included reservation data, with equality and
 * hashing over both.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under polymorphic decoding of ReservationIncludedData, the serial name "slot" is what selects
 * this subclass.
 */
@Serializable
@SerialName("slot")
class SlotData(override val id: String, val attributes: SlotAttributes) : ReservationIncludedData() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotData) return false

        if (id != other.id) return false
        return attributes == other.attributes
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlotData(id=$id, attributes=$attributes)"
    }
}
