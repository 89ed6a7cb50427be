/*
 * Covers artist lookups by int id or by name, recommended and per-user artist lists, and two calls
 * that turn track-id params into Spotify or Apple Music track id attributes. The detail and list
 * calls share List<ArtistDetailIncludedData> as included, and every call here uses Nothing as
 * meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AppleMusicTrackIdsAttributes;
import com.solbevia.fespli.api.ArtistData;
import com.solbevia.fespli.api.ArtistDetailAttributes;
import com.solbevia.fespli.api.ArtistDetailIncludedData;
import com.solbevia.fespli.api.ArtistDetailRelationships;
import com.solbevia.fespli.api.ArtistsAppleMusicTrackIdsAPIParams;
import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.SpotifyTrackIdsAttributes;

import java.util.List;

public interface ArtistService {

    /**
     * Both flags are fixed in the path literal, so every call asks for support_html and
     * include_related_artists; requestMode is bound to the name X-Api-Request-Mode.
     */
    @mr.f_2("v1/artists/{id}?support_html=true&include_related_artists=true")
    yk.f_2<APIResource<
            APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, // data
            List<ArtistDetailIncludedData>, // included
            Nothing>> // meta
    fetchArtist(@mr.s_2(value = "id") int artistId, @mr.i_2("X-Api-Request-Mode") String requestMode);

    /**
     * Same result type, fixed flags and requestMode as fetchArtist, but keyed by an artist name
     * string on the v1/artist path instead of an int id.
     */
    @mr.f_2("v1/artist/{name}?support_html=true&include_related_artists=true")
    yk.f_2<APIResource<
            APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, // data
            List<ArtistDetailIncludedData>, // included
            Nothing>> // meta
    fetchArtistByName(@mr.s_2(value = "name") String artistName,
                      @mr.i_2("X-Api-Request-Mode") String requestMode);

    /**
     * Takes no arguments, and data is a List of ArtistData rather than a detail record.
     */
    @mr.f_2("v1/my/recommended/artists")
    yk.f_2<APIResource<
            List<ArtistData>, // data
            List<ArtistDetailIncludedData>, // included
            Nothing>> // meta
    fetchRecommendedArtists();

    /**
     * userId is a String here, while the artist ids above are int.
     */
    @mr.f_2("v1/users/{id}/artists")
    yk.f_2<APIResource<
            List<ArtistData>, // data
            List<ArtistDetailIncludedData>, // included
            Nothing>> // meta
    fetchUserArtists(@mr.s_2(value = "id") String userId);

    /**
     * The reply's data is one APIResourceData of SpotifyTrackIdsAttributes, with Nothing for
     * included and meta.
     */
    @mr.o_2("v1/artists/spotify_track_ids")
    yk.f_2<APIResource<
            APIResourceData<SpotifyTrackIdsAttributes, Nothing>, // data
            Nothing, // included
            Nothing>> // meta
    requestSpotifyTrackIds(@mr.a_2 ArtistsSpotifyTrackIdsAPIParams params);

    /**
     * Apple Music counterpart of requestSpotifyTrackIds, yielding AppleMusicTrackIdsAttributes.
     */
    @mr.o_2("v1/artists/apple_music_track_ids")
    yk.f_2<APIResource<
            APIResourceData<AppleMusicTrackIdsAttributes, Nothing>, // data
            Nothing, // included
            Nothing>> // meta
    requestAppleMusicTrackIds(@mr.a_2 ArtistsAppleMusicTrackIdsAPIParams params);
}
