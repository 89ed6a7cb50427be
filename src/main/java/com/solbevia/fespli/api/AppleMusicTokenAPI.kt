/*
 * Retrofit endpoints that obtain Apple Music tokens as RxJava Observables.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AppleMusicTokenAPI {

    /**
     * Sends a POST with no body.
     */
    @POST("v1/apple_music_tokens/developer")
    fun developer(): Observable<AppleMusicToken>


    /**
     * Sends the user-token params as the serialized request body.
     */
    @POST("v1/apple_music_tokens")
    fun userToken(@Body params: AppleMusicUserTokenParams): Observable<AppleMusicToken>
}
