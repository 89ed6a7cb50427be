/*
 * Fetches and saves the user's spots at v1/my/user_spots.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserSpotAPI {
    /**
     * When since is null, Retrofit drops that query parameter, so the request goes out without it.
     */
    @GET("v1/my/user_spots")
    fun retrieveUserSpots(@Query("since") since: Long?): Observable<UserSpotsAPIResponse>

    @PUT("v1/my/user_spots")
    fun updateUserSpots(@Body params: UserSpotParams): Observable<APIResponse>
}
