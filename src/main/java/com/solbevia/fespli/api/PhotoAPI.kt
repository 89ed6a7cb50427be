/*
 * Retrofit calls for the user's photos and albums: reads return APIResource with PhotoData, an
 * AlbumData list and PhotoMeta, while album creation returns a plain APIResponse.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PhotoAPI {

    @GET("v1/my/photos")
    fun retrievePhotos(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>>

    @GET("v1/my/photos/purchased")
    fun retrievePurchasedPhotos(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>>

    /**
     * The caller picks the mode per request; it is sent as the X-Api-Request-Mode header.
     */
    @GET("v1/my/photos/{id}")
    fun retrievePhoto(@Path(value = "id") id: Int,
                      @Header("X-Api-Request-Mode") mode: String):
            Observable<APIResource<PhotoData, List<AlbumData>, PhotoMeta>>

    @POST("v1/my/albums")
    fun createMyAlbum(@Body params: MyAlbumParams): Observable<APIResponse>
}
