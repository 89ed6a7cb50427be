/*
 * Wraps a response payload with optional included resources and metadata. It reads a last-modified
 * timestamp from whichever known meta type is present.
 */
package com.solbevia.fespli.api

import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class APIResource<Data, Included, Meta>(
    val data: Data,
    val included: Included? = null,
    val meta: Meta? = null,
) {
    /**
     * A missing meta, or a meta of any type not listed, gives null.
     */
    val timestamp: Date?
        get() = when (val meta = meta) {
                is APIResourceMeta -> meta.lastModifiedAt
                is TenantMeta -> meta.lastModifiedAt
                is TimetableMeta -> meta.lastModifiedAt
                is MapMeta -> meta.lastModifiedAt
                is MerchMeta -> meta.lastModifiedAt
                is NoticeMeta -> meta.lastModifiedAt
                else -> null
            }
}
