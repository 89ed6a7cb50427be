/*
 * Declares the Retrofit playlist endpoints: reading and uploading a playlist's cover images,
 * creating a playlist for a user, and adding tracks. Each method becomes an HTTP call relative to
 * the client's base URL and returns an RxJava Observable that emits the decoded body.
 */
package com.solbevia.fespli.spotify.api

import com.solbevia.fespli.model.SpotifyImage
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifySnapshot
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PlaylistAPI {

    @GET("v1/playlists/{id}/images")
    fun fetchPlaylistImages(@Path("id") id: String): Observable<ArrayList<SpotifyImage>>

    /**
     * The RequestBody is sent as given, so the caller supplies both the content and its media
     * type.
     */
    @PUT("v1/playlists/{id}/images")
    fun uploadPlaylistImage(@Path("id") id: String, @Body body: RequestBody): Observable<Unit>

    @POST("v1/users/{id}/playlists")
    fun createPlaylist(@Path("id") id: String, @Body params: SpoitfyCreatePlaylistParams): Observable<SpotifyPlaylist>

    /**
     * Here id is a playlist id, while createPlaylist puts a user id in the same path slot.
     */
    @POST("v1/playlists/{id}/tracks")
    fun addTracksToPlaylist(@Path("id") id: String, @Body params: SpotifyAddTracksToPlaylistAPIParams): Observable<SpotifySnapshot>
}
