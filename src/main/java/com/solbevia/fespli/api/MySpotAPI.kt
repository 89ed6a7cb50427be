/*
 * Retrofit endpoints that read and replace the user's spots; each returned Observable sends its
 * request when subscribed to.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface MySpotAPI {
    /**
     * Retrofit leaves the since parameter out of the URL when it is null.
     */
    @GET("v1/my/spots")
    fun retrieveMySpots(
            @Query("since") since: Long?
    ): Observable<MySpotsAPIResponse>

    @PUT("v1/my/spots")
    fun updateMySpots(
            @Body params: MySpotParams
    ): Observable<APIResponse>
}
