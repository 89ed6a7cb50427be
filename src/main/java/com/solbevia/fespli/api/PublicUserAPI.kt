/*
 * Retrofit interface for paged lists of public users, either the caller's followees or user lists,
 * each unscoped or scoped to a timetable or event timetable. Every call takes a page number and
 * yields an Observable of user attribute records without relationships, plus meta; calls share no
 * state.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PublicUserAPI {
    @GET("v1/my/followees")
    fun retrieveFollowees(@Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/users")
    fun retrieveUsers(@Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>

    /**
     * Hits the same followees path as retrieveFollowees, adding only an event_timetable_id query
     * parameter.
     */
    @GET("v1/my/followees")
    fun retrieveEventTimetableFollowees(@Query("event_timetable_id") id: Int,
                                        @Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/my/followees")
    fun retrieveTimetableFollowees(@Query("timetable_id") id: Int,
                                   @Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>

    /**
     * Here the event timetable id goes into the path, unlike the query-based followee variants.
     */
    @GET("v1/event_timetables/{id}/users")
    fun retreiveEventTimetableUsers(@Path("id") id:Int,
                                    @Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>

    @GET("v1/timetables/{id}/users")
    fun retreiveTimetableUsers(@Path("id") id:Int,
                               @Query("page") page: Int):
            Observable<APIResource<List<APIResourceData<PublicUserAttributes, Nothing?>>, List<Nothing>, APIResourceMeta>>
}
