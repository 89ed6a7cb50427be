/*
 * Retrofit endpoints under v1/tixplus: a POST of ticket params that returns a plain APIResponse,
 * and a GET of a profile keyed by user id and uuid.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TixplusAPI {
    @POST("v1/tixplus/tickets")
    fun createTickets(@Body params: TixplusParams): Observable<APIResponse>

    @GET("v1/tixplus/profile")
    fun retrieveProfile(
        @Query("user_id") userId: String,
        @Query("uuid") uuid: String): Observable<TixplusProfileResponse>
}
