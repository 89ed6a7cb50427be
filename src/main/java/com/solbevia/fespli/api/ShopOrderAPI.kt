/*
 * Declares the Retrofit calls for the user's shop orders: list, create, fetch one, update, and the
 * Stripe payment intent update. Responses share the APIResource envelope with
 * ReservationIncludedData and APIResourceMeta; the list call returns many orders and the others
 * return one.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ShopOrderAPI {
    @GET("v1/my/shop_orders")
    fun retrieveShopOrders(): Observable<APIResource<
            List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    @POST("v1/my/shop_orders")
    fun createShopOrder(
        @Body params: CreateShopOrderParams,
   ): Observable<APIResource<
            APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
        >>

    @GET("v1/my/shop_orders/{id}")
    fun retrieveShopOrder(@Path("id") id: Int): Observable<APIResource<
            APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    /**
     * This PUT sends only the id and no body, so the request carries no client data.
     */
    @PUT("v1/my/shop_orders/{id}")
    fun updateShopOrder(
        @Path("id") id: Int,
    ): Observable<APIResource<
            APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>

    /**
     * Also a PUT with no body, keyed by the order id.
     */
    @PUT("v1/my/shop_orders/{id}/stripe_payment_intent")
    fun updateShopOrderStripePaymentIntent(
        @Path("id") id: Int,
    ): Observable<APIResource<
            APIResourceData<ShopOrderAttributes, ShopOrderRelationships>,
            List<ReservationIncludedData>,
            APIResourceMeta
            >>
}
