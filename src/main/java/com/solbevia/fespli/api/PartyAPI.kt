/*
 * Retrofit endpoints to fetch, create and delete the user's parties and to create and update party
 * invitations. Party fetches and creation share one response shape with TicketIncludedData
 * included items and APIResourceMeta, so callers can read them alike, while the delete returns a
 * plain APIResponse.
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

interface PartyAPI {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the relative v1 paths below; the fetch by festival date does the same.
     */
    @GET("/v1/my/parties/{id}")
    fun fetchParty(@Path("id") partyId: Int): Observable<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @GET("/v1/my/tickets/{ticketId}/festival_dates/{dateId}/party")
    fun fetchPartyByFestivalDate(
            @Path("ticketId") ticketId: Int,
            @Path("dateId") dateId: Int
    ): Observable<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @POST("v1/my/parties")
    fun createMyParties(
            @Body params: CreatePartiesParams
    ): Observable<APIResource<PartyDetailData, List<TicketIncludedData>, APIResourceMeta>>

    @DELETE("v1/my/parties/{id}")
    fun deleteMyParty(
            @Path("id") id: Int,
            @Query("ticket_id") ticketId: Int
    ): Observable<APIResponse>

    @POST("v1/parties/{id}/invitations")
    fun createPartyInvitation(
            @Path("id") id: Int
    ): Observable<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>

    @PUT("v1/party_invitations/{id}")
    fun updatePartyInvitation(
            @Path("id") id: Int,
            @Body params: PartyInvitationParams
    ): Observable<APIResource<APIResourceData<PartyInvitationAttributes, PartyInvitationRelationships>, List<TicketIncludedData>, APIResourceMeta>>
}
