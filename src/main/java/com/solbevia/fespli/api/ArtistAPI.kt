/*
 * Retrofit endpoints for artist detail, user and recommended artist lists, and per-artist track-id
 * lookups, each returned as an RxJava Observable of an APIResource. The APIResource type arguments
 * state the shape of each response, with Nothing marking slots the response never fills.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArtistAPI {
    /**
     * The query always asks for HTML support and related artists; requestMode is a raw header
     * string, for example ApiRequestMode.CACHE.rawValue, which sends "cache".
     */
    @GET("v1/artists/{id}?support_html=true&include_related_artists=true")
    fun fetchArtistDetail(@Path("id") id: Int, @Header(ApiRequestMode.header) requestMode: String): Observable<APIResource<APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, List<ArtistDetailIncludedData>, Nothing>>

    @GET("v1/users/{id}/artists")
    fun fetchUserArtists(@Path("id") userId: String): Observable<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>

    @GET("v1/my/recommended/artists")
    fun fetchRecommendedArtists(): Observable<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>

    /**
     * The artist ids go in the POST body rather than in the path.
     */
    @POST("v1/artists/spotify_track_ids")
    fun fetchSpotifyTrackIds(@Body params: ArtistsSpotifyTrackIdsAPIParams): Observable<APIResource<APIResourceData<SpotifyTrackIdsAttributes, Nothing>, Nothing, Nothing>>

    @POST("v1/artists/apple_music_track_ids")
    fun fetchAppleMusicTrackIds(@Body params: ArtistsAppleMusicTrackIdsAPIParams): Observable<APIResource<APIResourceData<AppleMusicTrackIdsAttributes, Nothing>, Nothing, Nothing>>
}
