/*
 * Declares the ticket order endpoints: create, list, fetch one, update, and the steps on an
 * order's Stripe payment intent. Order responses carry order data with included orderable records
 * and metadata.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TicketOrderAPI {
    @POST("v1/my/ticket_orders")
    fun createTicketOrder(@Body params: TicketOrderParam): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @GET("v1/my/ticket_orders")
    fun retrieveMyTicketOrders(): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @GET("v1/my/ticket_orders/{id}")
    fun retrieveMyTicketOrder(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    /**
     * Kotlin picks this overload or the String one below by the argument's type; this one sends no
     * body and returns order data.
     */
    @PUT("v1/my/ticket_orders/{id}")
    fun updateTicketOrder(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_orders/{id}/stripe_payment_intent")
    fun updateTicketOrderStripePaymentIntent(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>

    /**
     * The same path slot is filled with a reference number instead of an id, and the response is
     * parsed as ticket list data rather than order data.
     */
    @PUT("v1/my/ticket_orders/{refNumber}")
    fun updateTicketOrder(@Path("refNumber") refNumber: String): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_orders/{id}/stripe_payment_intent/confirm")
    fun confirmTicketOrderPaymentIntent(@Path("id") id: Int): Observable<APIResource<TicketOrderData, List<TicketOrderableIncludedData>, APIResourceMeta>>
}
