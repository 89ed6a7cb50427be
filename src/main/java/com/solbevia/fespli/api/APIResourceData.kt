/*
 * Generic resource record with an id, a type string, attributes and optional relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class APIResourceData<Attributes, Relationships>(
    val id: String,
    val type: String,
    val attributes: Attributes,
    val relationships: Relationships? = null,
) {
    /**
     * Builds an error record typed "error" by casting the error attributes unchecked to
     * Attributes.
     */
    constructor(attributes: APIErrorAttributes) : this(
        id = "",
        type = "error",
        attributes = attributes as Attributes,
    )
}
