/*
 * Builds an Apple Music library playlist for a set of artists. The artist ids are resolved and
 * sent to the app's own API for each artist's Apple Music track ids. Alongside that, an empty
 * library playlist with the chosen name is created. Once both answers arrive, the tracks are added
 * to the first playlist in the creation response. The stream emits a
 * PlaylistMakerResult.AppleMusic holding that playlist and the track ids, or an error if the
 * response holds no playlist.
 */
package com.solbevia.fespli.playlist_maker

import android.content.Context

import com.solbevia.fespli.api.ArtistsAppleMusicTrackIdsAPIParams
import com.solbevia.fespli.api.FespliApi
import com.solbevia.fespli.api.PartialResourceData
import com.solbevia.fespli.apple_music.api.AppleMusicApi
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.model.AppleMusicLibraryPlaylist
import com.solbevia.fespli.model.PlaylistMakerParameters
import com.solbevia.fespli.model.PlaylistMakerResult

import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith

class AppleMusicPlaylistMaker(
    val appleMusicApi: AppleMusicApi,
    val fespliApi: FespliApi,
    val db: AppDatabase
) {

    fun makePlaylist(
        parameters: PlaylistMakerParameters,
        context: Context
    ): Observable<PlaylistMakerResult> {
        // Each artist-id list emitted by the parameters triggers one track-id request, capped at
        // numberOfTracksPerArtist per artist.
        val fetchAppleMusicTrackIds = parameters
            .artistIds(db, context)
            .flatMap { artistIds ->
                fespliApi.artistApi.fetchAppleMusicTrackIds(
                    ArtistsAppleMusicTrackIdsAPIParams(
                        ids = artistIds,
                        numberPerArtist = parameters.numberOfTracksPerArtist.number
                    )
                )
            }
        // zipWith waits for both the track-id request and the creation response, whichever
        // returns first, and pairs them.
        return fetchAppleMusicTrackIds
            .zipWith(createPlaylist(parameters))
            .flatMap { (trackIdsRes, playlistRes) ->
                val ids = trackIdsRes.data.attributes.ids
                // Only the first playlist of the creation response is used; an empty data list
                // ends the stream with an error instead of adding tracks.
                val playlist = playlistRes.data.firstOrNull()
                if (playlist != null) {
                    // The ids are carried alongside the playlist so the final map can build the
                    // result from both.
                    addTracksToPlaylist(ids, playlist).map { it to ids }
                } else {
                    Observable.error(Exception("Playlist doesn't exist"))
                }
            }.map { (playlist, ids) ->
                PlaylistMakerResult.AppleMusic(playlist, ids)
            }
    }

    /**
     * The playlist is created with an empty track list; tracks are added afterwards by
     * addTracksToPlaylist.
     */
    fun createPlaylist(
        parameters: PlaylistMakerParameters
    ): Observable<AppleMusicLibraryPlaylistResponse> {
        val name = parameters.name
        return appleMusicApi.playlistApi.createPlaylist(
            params = AppleMusicLibraryPlaylistCreationRequest(
                attributes = AppleMusicLibraryPlaylistCreationRequest.Attributes(name),
                relationships = AppleMusicLibraryPlaylistCreationRequest.Relationships(
                    tracks = AppleMusicLibraryPlaylistTracksRequest(arrayListOf()),
                )
            )
        )
    }

    // Adds the tracks in chunks of 100, sending one request after another.
    fun addTracksToPlaylist(
        ids: ArrayList<PartialResourceData>,
        playlist: AppleMusicLibraryPlaylist
    ): Observable<AppleMusicLibraryPlaylist> {
        // For example, 250 ids give chunks of 100, 100 and 50, so three requests; each request's
        // response is replaced by the same playlist object.
        val observables = ids.chunked(100).map { chunkedIds ->
            appleMusicApi.playlistApi.addTracksToPlaylist(
                playlistAppleMusicId = playlist.id,
                params = AppleMusicLibraryPlaylistTracksRequest(chunkedIds.toCollection(arrayListOf()))
            ).map { playlist }
        }
        // Starting from just(playlist) means an empty id list returns the playlist at once with no
        // request.
        var observable = Observable.just(playlist)
        for (next in observables) {
            // Each flatMap subscribes to the next request only after the previous one emits, and
            // an error in any chunk ends the chain.
            observable = observable.flatMap { next }
        }
        return observable
    }
}
