/*
 * Decodes a response whose data array holds library playlist models.
 */
package com.solbevia.fespli.apple_music.api

import com.solbevia.fespli.model.AppleMusicLibraryPlaylist

import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicLibraryPlaylistResponse(
    var data: ArrayList<AppleMusicLibraryPlaylist>,
)
