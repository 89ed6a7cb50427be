/*
 * Retrofit interface that fetches products filtered by record type, as a list with response meta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductAPI {

    @GET("v1/products")
    fun retrieveProducts(
            @Query("record_type") recordType: String
    ): Observable<APIResource<List<ProductData>, Nothing, APIResourceMeta>>
}
