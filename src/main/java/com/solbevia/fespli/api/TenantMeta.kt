/*
 * Holds tenant timestamp metadata decoded by kotlinx.serialization, mapping snake_case JSON keys
 * onto properties.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * lastModifiedAt may be absent and becomes null, but resource_last_modified_at has no default, so
 * JSON without that key fails to decode.
 */
@Serializable
data class TenantMeta(
    @Serializable(with = DateSerializer::class)
    @SerialName("last_modified_at")
    val lastModifiedAt: Date? = null,
    @SerialName("resource_last_modified_at")
    val resourceLastModifiedAt: ResourceLastModifiedAt,
)
