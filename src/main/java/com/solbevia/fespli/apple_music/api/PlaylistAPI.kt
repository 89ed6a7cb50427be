/*
 * Retrofit endpoints for library playlists: one creates a playlist, the other posts tracks to a
 * playlist chosen by its id.
 */
package com.solbevia.fespli.apple_music.api

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PlaylistAPI {
    @POST("v1/me/library/playlists")
    fun createPlaylist(@Body params: AppleMusicLibraryPlaylistCreationRequest): Observable<AppleMusicLibraryPlaylistResponse>
    
    @POST("v1/me/library/playlists/{id}/tracks")
    fun addTracksToPlaylist(
        @Path("id") playlistAppleMusicId: String,
        @Body params: AppleMusicLibraryPlaylistTracksRequest): Observable<Unit>
}
