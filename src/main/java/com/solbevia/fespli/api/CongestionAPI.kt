/*
 * Retrofit GET of all congestion records as a list, with the included type declared as Nothing.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface CongestionAPI {
    @GET("v1/congestions")
    fun fetchCongestions(): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>
}
