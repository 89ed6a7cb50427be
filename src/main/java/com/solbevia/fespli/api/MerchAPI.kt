/*
 * Retrofit interface for merch: one call lists all merches with merch metadata, the other fetches
 * a single merch detail by id.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MerchAPI {
    /**
     * Query flags are fixed in the path; the caller supplies the request-mode header value.
     */
    @GET("v1/merches/{id}?support_html=true&include_orderables=true")
    fun fetchMerchDetail(
            @Path("id") id: Int,
            @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<APIResourceData<MerchDetailAttributes, MerchDetailRelationships>, List<MerchOrderableData>, Nothing>>

    @GET("v1/merches")
    fun fetchMerches(): Observable<APIResource<List<MerchData>, Nothing, MerchMeta>>
}
