/*
 * Mutable serializable attributes of a pickup date; priority and title have no defaults, so
 * decoding needs both keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.Serializable

@Serializable
data class PickupDateAttributes(
    var priority: Int,
    var title: String,
    var subtitle: String? = null,
    var section: String? = null,
    var capacity: Int? = null,
    var availability: Availability?,
)
