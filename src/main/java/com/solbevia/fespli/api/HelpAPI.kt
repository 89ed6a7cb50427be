/*
 * Retrofit service that reads help articles, either one by name or the full list, each returned
 * with help category data alongside.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface HelpAPI {
    /**
     * The name fills the path segment, and mode is sent as the X-Api-Request-Mode header.
     */
    @GET("v1/helps/{name}")
    fun fetchHelp(
        @Path("name") name: String,
        @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>

    @GET("v1/helps")
    fun fetchHelps(): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>>
}
