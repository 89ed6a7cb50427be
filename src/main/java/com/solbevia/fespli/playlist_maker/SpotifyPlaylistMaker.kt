/*
 * Builds a Spotify playlist from the maker parameters as one Rx chain. Artist ids are resolved
 * from the database, their track ids are fetched from the Fespli API, and that lookup is paired
 * with creating an empty playlist for the current Spotify user. Tracks are then added in batches,
 * and afterwards a cover image is uploaded or the playlist's existing images are fetched. Each
 * step starts only after the previous one emits, so tracks are never added before the playlist
 * exists.
 */
package com.solbevia.fespli.playlist_maker

import android.content.Context

import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerResult
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.spotify.api.SpoitfyCreatePlaylistParams
import com.solbevia.fespli.spotify.api.SpotifyAddTracksToPlaylistAPIParams
import com.solbevia.fespli.spotify.api.SpotifyApi

import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith

import okhttp3.MediaType
import okhttp3.RequestBody

class SpotifyPlaylistMaker(val spotifyApi: SpotifyApi, val fespliApi: FespliApi, val db: AppDatabase) {

    fun makePlaylist(parameters: PlaylistMakerParameters, context: Context): Observable<PlaylistMakerResult> {
        return parameters.artistIds(db, context)
                .flatMap {
                    fespliApi.artistApi.fetchSpotifyTrackIds(
                            ArtistsSpotifyTrackIdsAPIParams(it, parameters.numberOfTracksPerArtist.number))
                }
                .zipWith(createPlaylist(parameters))
                .flatMap { pair ->
                    val trackIds = pair.first.data.attributes.ids
                    val playlist = pair.second
                    // The playlist emitted by the add step is discarded, and the pair carries the
                    // playlist as it was created together with the ids.
                    addTracksToPlaylist(trackIds, playlist).map { playlist to trackIds }
                }
                .flatMap { pair ->
                    val playlist = pair.first
                    val trackIds = pair.second
                    updatePlaylistImage(playlist, parameters, context).map {
                        PlaylistMakerResult.Spotify(it, trackIds)
                    }
                }
    }

    fun createPlaylist(parameters: PlaylistMakerParameters) =
            spotifyApi.userApi.fetchMe()
                    .flatMap {
                        // The playlist is created under the id of the user returned by `fetchMe`.
                        spotifyApi.playlistApi.createPlaylist(it.id,
                                SpoitfyCreatePlaylistParams(parameters.name, true, false, null))
                    }

    /**
     * The ids become track URIs in groups of at most 100, so 250 ids give requests of 100, 100 and
     * 50. The fold chains these through `flatMap`, so each request is subscribed only after the
     * previous one emits. The result emits the playlist updated by the last response, while an
     * empty list emits the original playlist without any request.
     */
    fun addTracksToPlaylist(ids: ArrayList<String>, playlist: SpotifyPlaylist): Observable<SpotifyPlaylist> =
            ids.map { "spotify:track:$it" }
                    .chunked(100)
                    .map { uris ->
                        spotifyApi.playlistApi
                            .addTracksToPlaylist(playlist.id, SpotifyAddTracksToPlaylistAPIParams(uris))
                            .map { playlist.updated(it) }
                    }
                    .fold(Observable.just(playlist)) { o1, o2 ->
                        o1.flatMap { o2 }
                    }

    /**
     * When the parameters carry an image that yields JPEG bytes, those bytes are uploaded and the
     * playlist is emitted unchanged. Otherwise the playlist's current images are fetched and
     * merged into it.
     */
    fun updatePlaylistImage(playlist: SpotifyPlaylist, parameters: PlaylistMakerParameters, context: Context): Observable<SpotifyPlaylist> =
            parameters.image?.jpegBytes(context)?.run {
                val reqBody = RequestBody.create(MediaType.parse("image/jpeg"), this)
                spotifyApi.playlistApi.uploadPlaylistImage(playlist.id, reqBody).map { playlist }
            } ?: run {
                spotifyApi.playlistApi.fetchPlaylistImages(playlist.id)
                        .map { imageObjects -> playlist.updated(imageObjects) }
            }
}
