/*
 * Retrofit interface for the coin orderable catalog under v1/coin_orderables and the user's own
 * coin orders under v1/my/coin_orders. Orderable responses include CoinOrderableCategoryData
 * records, and order responses include CoinOrderIncludedData. List endpoints return a list as
 * primary data, and single-item endpoints return one record. Each Observable sends its request
 * only when subscribed.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CoinOrderAPI {
    @GET("v1/coin_orderables")
    fun retrieveCoinOrderables(): Observable<APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>>

    /**
     * The orderable is looked up by name in the path, and code is appended as a query parameter.
     */
    @GET("v1/coin_orderables/{name}")
    fun retrieveCoinOrderable(@Path("name") name: String, @Query("code") code: String): Observable<APIResource<CoinOrderableData, List<CoinOrderableCategoryData>, APIResourceMeta>>

    @GET("v1/my/coin_orders")
    fun retrieveCoinOrders(): Observable<APIResource<List<CoinOrderData>, List<CoinOrderIncludedData>, APIResourceMeta>>

    @POST("v1/my/coin_orders")
    fun createCoinOrder(@Body params: CreateCoinOrderParams): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    @GET("v1/my/coin_orders/{id}")
    fun retrieveCoinOrder(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * No body is sent, so the order id in the path is the only input.
     */
    @PUT("v1/my/coin_orders/{id}")
    fun updateCoinOrder(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * This path starts with "/", unlike the rest, so Retrofit resolves it from the base URL's host
     * root rather than relative to the base URL's path.
     */
    @DELETE("/v1/my/coin_orders/{id}")
    fun cancelCoinOrder(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * Both payment-intent calls send no body and address the order only by id.
     */
    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent")
    fun updateCoinOrderStripePaymentIntent(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    @PUT("v1/my/coin_orders/{id}/stripe_payment_intent/confirm")
    fun confirmCoinOrderPaymentIntent(@Path("id") id: Int): Observable<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
}
