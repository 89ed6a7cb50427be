/*
 * Reads and replaces the user's address at v1/my/address; both calls return address attributes
 * with no included data or meta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserAddressAPI {

    @GET("v1/my/address")
    fun retrieve(): Observable<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>

    /**
     * needs_address travels as a query flag beside the body.
     */
    @PUT("v1/my/address")
    fun update(
        @Body params: UserAddressParams,
        @Query("needs_address") needsAddress: Boolean
    ): Observable<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>
}
