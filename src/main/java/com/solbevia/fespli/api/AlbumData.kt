/*
 * Serializable model of one album entry, read from and written to the JSON keys "id" and
 * "attributes", with equality, hashing and toString written out by hand over both fields.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("album")
class AlbumData(
    @SerialName("id")
    val albumId: String,
    @SerialName("attributes")
    val albumAttributes: AlbumAttributes
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumData) return false

        if (albumId != other.albumId) return false
        if (albumAttributes != other.albumAttributes) return false

        return true
    }

    /**
     * The hash uses the same two fields as equals, combined as 31 * id-hash + attributes-hash.
     */
    override fun hashCode(): Int {
        var result =  albumId.hashCode()
        result = 31 * result + albumAttributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "AlbumData(id=$albumId, attributes=$albumAttributes)"
    }
}
