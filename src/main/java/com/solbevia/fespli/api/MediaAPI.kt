/*
 * Retrofit interface whose single GET returns the media list with resource metadata.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface MediaAPI {
    @GET("v1/media")
    fun fetchMedia(): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>>
}
