/*
 * Pairs a tenant id with its attributes and optional relationships, serialized under the name
 * "tenant".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tenant")
data class TenantData(
    val id: String,
    val attributes: TenantAttributes,
    val relationships: TenantRelationships? = null,
)
