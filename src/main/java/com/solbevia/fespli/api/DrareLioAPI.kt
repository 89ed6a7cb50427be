package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Both calls return the registration in the data slot; the included slot is Nothing, so no related
 * resources come back.
 */
interface DrareLioAPI {
    @POST("v1/my/ticket_registrations")
    fun newDrareLio(
        @Body params: DrareLioParams
    ): Observable<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>

    /**
     * The id is the one returned by newDrareLio, sent back together with the auth
     * params.
     */
    @PUT("v1/my/ticket_registrations/{id}")
    fun authDrareLio(
        @Path("id") id: Int,
        @Body params: DrareLioAuthParams
    ): Observable<APIResource<APIResourceData<DrareLioAttributes, Nothing>, Nothing, APIResourceMeta>>
}
