/*
 * Declares three backend POST calls for Spotify tokens: authorize sends no body, while swap and
 * refresh send params and emit a SpotifyToken.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SpotifyTokenAPI {
    @POST("v1/spotify_tokens/authorize")
    fun authorize(): Observable<SpotifyTokenAuth>

    @POST("v1/spotify_tokens/swap")
    fun swap(
        @Body params: SpotifyTokenSwapParams
    ): Observable<SpotifyToken>

    @POST("v1/spotify_tokens/refresh")
    fun refresh(
        @Body params: SpotifyTokenRefreshParams
    ): Observable<SpotifyToken>
}
