/*
 * Serializable body for creating a library playlist: a name attribute and a tracks relationship,
 * encoded together as one JSON object.
 */
package com.solbevia.fespli.apple_music.api

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistCreationRequest(
        var attributes: Attributes,
        var relationships: Relationships
) {
    @Serializable
    data class Attributes(
            var name: String
    )

    @Serializable
    data class Relationships(var tracks: AppleMusicLibraryPlaylistTracksRequest)
}
