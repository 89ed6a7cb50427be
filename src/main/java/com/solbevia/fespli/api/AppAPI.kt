/*
 * Declares four Retrofit GET endpoints under v1/apps/{name}. Each returns an RxJava Observable of
 * an APIResource with APIResourceMeta and no included data. The app record and its localizable
 * strings come as single resources, while colors and drawables come as lists.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * App configuration resources, each looked up by app name ("android").
 */
interface AppAPI {
    @GET("v1/apps/{name}")
    fun fetchApp(@Path("name") name: String): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/colors")
    fun fetchColors(@Path("name") name: String): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/drawables")
    fun fetchDrawables(@Path("name") name: String): Observable<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>

    @GET("v1/apps/{name}/strings")
    fun fetchStrings(@Path("name") name: String): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>
}
