/*
 * Declares the Retrofit call that fetches the current user's private profile as an Observable.
 */
package com.solbevia.fespli.spotify.api

import com.solbevia.fespli.model.SpotifyPrivateUser
import io.reactivex.Observable
import retrofit2.http.GET

interface UserAPI {

    @GET("v1/me")
    fun fetchMe(): Observable<SpotifyPrivateUser>
}
