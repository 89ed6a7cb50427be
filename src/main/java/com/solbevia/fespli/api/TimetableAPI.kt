/*
 * Retrofit GET returning the timetable list with its included records and timetable-specific meta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface TimetableAPI {
    @GET("v1/timetables")
    fun fetchTimetables(): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>>
}
