/*
 * Photo variant of HomeItemIncludedData with serial name "photo", holding an id, attributes and
 * relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("photo")
data class PhotoData(
    override val id: String,
    val attributes: PhotoAttributes,
    val relationships: PhotoRelationships,
) : HomeItemIncludedData() {
    /**
     * Getter-only with no backing field, so it is not serialized and returns the same string as
     * the SerialName.
     */
    override val type get() = "photo"
}
