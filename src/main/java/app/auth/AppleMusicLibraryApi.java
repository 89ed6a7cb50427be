/*
 * Declares two endpoints on library playlist paths: one takes a creation request, and the other
 * adds tracks to the playlist whose local id fills the {id} segment.
 */
package app.auth;

import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse;
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest;

import mr.o_2;
import mr.s_2;

import ul.t_2;

import yk.f_2;

public interface AppleMusicLibraryApi {
    @o_2("v1/me/library/playlists")
    f_2<AppleMusicLibraryPlaylistResponse> createLibraryPlaylist(
            @mr.a_2 AppleMusicLibraryPlaylistCreationRequest request);

    @o_2("v1/me/library/playlists/{id}/tracks")
    f_2<t_2> addTracksToPlaylist(@s_2("id") String localId,
                                 @mr.a_2 AppleMusicLibraryPlaylistTracksRequest request);
}
