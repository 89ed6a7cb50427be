/*
 * Declares read-only GET calls for shops and shop orderables, each wrapped in APIResource with its
 * own included and meta types.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ShopAPI {
    @GET("v1/shops")
    fun retrieveShops(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>>

    /**
     * The request mode header is set on each call from mode, and here the included and meta slots
     * are nullable.
     */
    @GET("v1/shops/{id}")
    fun retrieveShopDetail(
            @Path("id") id: Int,
            @Header("X-Api-Request-Mode") mode: String,
    ): Observable<APIResource<ShopData, List<ShopOrderableData>?, Nothing?>>

    @GET("v1/shop_orderables/{id}")
    fun retreiveShopOrderable(
        @Path("id") id: Int,
    ): Observable<APIResource<ShopOrderableData, List<ShopData>, MerchMeta>>
}
