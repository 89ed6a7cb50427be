/*
 * Declares the Retrofit endpoints for reservation orders, each returning an RxJava Observable, so
 * no request is sent until it is subscribed, and each new subscription sends the request again.
 * Every response uses the same APIResource envelope, with ReservationIncludedData as the included
 * data and APIResourceMeta as the meta, and only differs in whether the data part is one order or
 * a list. Calls keyed by an order id put that id in the path, and the two Stripe calls send
 * nothing but that id.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ReservationOrderAPI {
    /**
     * The fixed include_reservation=true query is part of the relative URL, so every call asks for
     * reservation data; fetchReservationOrder below leaves it out.
     */
    @GET("v1/my/reservation_orders?include_reservation=true")
    fun fetchReservationOrders(): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/reservation_orders/{id}")
    fun fetchReservationOrder(@Path("id") id: Int):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Bulk creation returns a list of orders from one request, while createReservationOrder
     * returns a single order.
     */
    @POST("v1/my/reservation_bulk_orders")
    fun createReservationBulkOrder(@Body params: CreateReservationBulkOrderParams):
            Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @POST("v1/my/reservation_orders?include_reservation=true")
    fun createReservationOrder(@Body params: CreateReservationOrderParams):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Creates orders under the reservation identified by rid, which goes in the path, and receives
     * a list of orders back.
     */
    @POST("v1/my/reservations/{rid}/reservation_orders")
    fun createReservationOrderBatch(@Path("rid") rid: Int, @Body params: CreateReservationOrderBatchParams):
            Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/reservation_orders/{id}?include_reservation=true")
    fun updateReservationOrder(
        @Path("id") id: Int,
        @Body params: UpdateReservationOrderParams
    ):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Lives outside v1/my: orders are looked up by a ticket id and a festival date id, both put
     * into the path.
     */
    @GET("v1/tickets/{ticketId}/festival_dates/{festivalDateId}/reservation_orders")
    fun fetchTicketReservationOrders(
        @Path("ticketId") ticketId: Int,
        @Path("festivalDateId") festivalDateId: Int
    ) : Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    // stripe
    @PUT("v1/my/reservation_orders/{id}/stripe_payment_intent")
    fun updateReservationOrderStripePaymentIntent(@Path("id") id: Int):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Like the call above, this is a PUT that sends only the order id in the path and no body.
     */
    @PUT("v1/my/reservation_orders/{id}/stripe_payment_intent/confirm")
    fun confirmReservationOrderPaymentIntent(@Path("id") id: Int):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than from the
     * base URL's path, unlike the other endpoints here; the DELETE still expects a single-order
     * envelope back.
     */
    @DELETE("/v1/my/reservation_orders/{id}")
    fun cancelReservationOrder(@Path("id") id: Int):
            Observable<APIResource<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
