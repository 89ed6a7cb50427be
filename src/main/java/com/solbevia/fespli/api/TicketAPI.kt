/*
 * Declares the ticket endpoints: list and detail reads, lookup by registration token, bundle use,
 * creation, transfer, and transfer cancellation. All responses share one envelope of primary
 * ticket data, included ticket records and metadata. Detail and cancellation return a single
 * record, while the others return a list.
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

interface TicketAPI {
    /**
     * The query string is fixed in the path, so every list request asks for festival dates to be
     * included.
     */
    @GET("v1/my/tickets?include_festival_dates=true")
    fun myTickets(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @GET("v1/my/tickets/{id}")
    fun fetchTicketDetail(@Path("id") id: Int): Observable<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * The bracketed query name is sent literally, with one token value per call.
     */
    @GET("v1/my/ticket_registrations/tickets")
    fun drareLioTickets(@Query("ticket_registration_token[]") token: String): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/my/ticket_bundle")
    fun useTicketBundle(@Body params: UseTicketBundleParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/tickets")
    fun createTickets(@Body params: CreateTicketsParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/tickets/transfer")
    fun transferTicket(@Body params: TransferTicketParams): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>>

    @DELETE("v1/tickets/{id}/transfers")
    fun cancelTicketTransfer(@Path("id") id: Int): Observable<APIResource<TicketDetailData, List<TicketIncludedData>, APIResourceMeta>>
}
