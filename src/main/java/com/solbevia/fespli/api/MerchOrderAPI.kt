/*
 * Retrofit interface for the v1/my/merch_orders endpoints: create an order, fetch one, list all,
 * update one and update its Stripe payment intent. Each of the five calls returns an Observable of
 * the same envelope, carrying order attributes and relationships, a list of included reservation
 * data and meta; the list call differs only by wrapping the data in a List.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MerchOrderAPI {
    /**
     * The params object is serialized as the request body.
     */
    @POST("v1/my/merch_orders")
    fun createMerchOrder(
            @Body params: CreateMerchOrderParams
    ): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>,
            List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/merch_orders/{id}")
    fun retrieveMerchOrder(
            @Path("id") id: Int
    ): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>,
            List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/merch_orders")
    fun retrieveMerchOrders(): Observable<APIResource<List<APIResourceData<MerchOrderAttributes,
            MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Neither PUT call sends a body; only the path id identifies the order.
     */
    @PUT("v1/my/merch_orders/{id}")
    fun updateMerchOrder(
            @Path("id") id: Int
    ): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>,
            List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/merch_orders/{id}/stripe_payment_intent")
    fun updateMerchOrderStripePaymentIntent(
            @Path("id") id: Int
    ): Observable<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>,
            List<ReservationIncludedData>, APIResourceMeta>>
}
