/*
 * Serializable set of three related resources, where record and category may carry null data but
 * customer data is non-null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class PassRelationships(
    val record: APIResource<PartialResourceData?, Nothing, Nothing>,
    val category: APIResource<PartialResourceData?, Nothing, Nothing>,
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
)
