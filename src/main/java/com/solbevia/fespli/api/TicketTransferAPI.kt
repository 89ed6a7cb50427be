/*
 * Retrofit endpoints for ticket transfers: a POST creates one for a ticket, and a PUT updates it.
 * Both return transfer data with included ticket records.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TicketTransferAPI {
    @POST("v1/tickets/{id}/transfers")
    fun createTicketTransfer(
        @Path("id") id: Int
    ): Observable<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    /**
     * This id addresses the transfer resource, not the ticket id passed to createTicketTransfer.
     */
    @PUT("v1/ticket_transfers/{id}")
    fun updateTicketTransfer(
        @Path("id") id: Int,
        @Body params: TicketTransferParams
    ): Observable<APIResource<APIResourceData<TicketTransferAttributes, TicketTransferRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
