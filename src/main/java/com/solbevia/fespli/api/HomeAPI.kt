/*
 * Retrofit service that fetches the Android home screen items, with their related data typed as
 * HomeItemIncludedData.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface HomeAPI {
    @GET("v1/apps/android/home")
    fun retrieve(): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>
}
