/*
 * Retrofit endpoint that fetches notices as a list of resources plus APIResourceMeta.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface NoticeAPI {
    @GET("v1/notices")
    fun fetchNotices(): Observable<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>
}
