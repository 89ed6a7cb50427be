/*
 * Declares one GET that fetches tenant data together with response metadata.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface TenantAPI {
    @GET("v1/tenant")
    fun retrieveTenant(): Observable<APIResource<TenantData, Nothing, APIResourceMeta>>
}
