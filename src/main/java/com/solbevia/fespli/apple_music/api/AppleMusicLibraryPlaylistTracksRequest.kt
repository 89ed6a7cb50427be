/*
 * Request body whose data array lists tracks to add to a playlist.
 */
package com.solbevia.fespli.apple_music.api

import com.solbevia.fespli.api.PartialResourceData

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistTracksRequest(
    var data: ArrayList<PartialResourceData>,
)
