/*
 * Retrofit service that lists information entries along with their information categories,
 * returned as one Observable from a GET.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface InformationAPI {
    @GET("v1/information")
    fun fetchInformation(): Observable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>
}
