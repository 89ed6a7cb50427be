/*
 * Serializable holder for a tenant's related tenants, null when the key is absent.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class TenantRelationships(
    var tenants: APIResource<List<PartialResourceData>?, Nothing, Nothing>? = null,
)
