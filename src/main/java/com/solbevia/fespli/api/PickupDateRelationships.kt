/*
 * Serializable pair of relationship links, slot and category, whose resource data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PickupDateRelationships(
        var slot: APIResource<PartialResourceData?, Nothing, Nothing>,
        var category: APIResource<PartialResourceData?, Nothing, Nothing>
)
