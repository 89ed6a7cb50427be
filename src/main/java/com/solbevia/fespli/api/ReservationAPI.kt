/*
 * Retrofit interface that fetches reservations as a list, by id or for a timetable; every call
 * takes ticket type ids and returns data, included records and meta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ReservationAPI {
    @GET("v1/reservations")
    fun fetchReservations(
            @Query("ticket_type_ids[]") ticketTypeIds: List<@JvmSuppressWildcards Int>
    ): Observable<APIResource<List<ReservationData>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/reservations/{id}")
    fun fetchReservation(
            @Path("id") id: Int,
            @Query("ticket_type_ids[]") ticketTypeIds: List<@JvmSuppressWildcards Int>
    ): Observable<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/timetables/{timetableId}/reservation")
    fun fetchTimetableReservation(@Path("timetableId") id: Int, @Query("ticket_type_ids[]") ticketTypeIds: List<@JvmSuppressWildcards Int>): Observable<APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta>>
}
