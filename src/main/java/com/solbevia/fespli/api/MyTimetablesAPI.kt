/*
 * Retrofit endpoints to fetch and replace the user's timetables, both answered with the same
 * MyTimetablesAttributes resource shape.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT

interface MyTimetablesAPI {
    @GET("v1/my/timetables")
    fun fetchMyTimetables(@Header("Authorization") authorization: String): Observable<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>

    @PUT("v1/my/timetables")
    fun updateMyTimetables(
            @Body params: MyTimetablesAttributes
    ): Observable<APIResource<APIResourceData<MyTimetablesAttributes, Nothing>, Nothing, Nothing>>
}
