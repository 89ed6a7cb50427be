/*
 * Retrofit endpoints for the news list and for single news, special and flash items; every detail
 * call sends the caller's mode string in the X-Api-Request-Mode header.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface NewsAPI {
    @GET("v1/news")
    fun fetchNews(): Observable<APIResource<List<NewsData>, Nothing, Nothing>>

    @GET("v1/news/{id}")
    fun fetchNewsDetail(
            @Path("id") id: Int,
            @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<NewsData, Nothing, Nothing>>

    @GET("v1/news/special")
    fun fetchSpecialNewsDetail(
            @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<SpecialNewsData, Nothing, Nothing>>

    /**
     * Decoded into SpecialNewsData, the same type the special endpoint returns.
     */
    @GET("v1/news/flash")
    fun fetchNewsFlashDetail(
            @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<SpecialNewsData, Nothing, Nothing>>
}
