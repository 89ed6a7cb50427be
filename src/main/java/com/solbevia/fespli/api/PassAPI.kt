/*
 * Retrofit declarations for the user's passes, each returning an RxJava Observable of an
 * APIResource with pass data, ReservationIncludedData list and APIResourceMeta. Single-pass calls
 * put the id in the path and get one pass back; bundle calls send PassBundleParams as the body and
 * get a list.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Path

interface PassAPI {

    @GET("v1/my/passes")
    fun fetchPasses(): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>,
            List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Using a pass is a PUT on that pass's path with no body.
     */
    @PUT("v1/my/passes/{id}")
    fun usePass(@Path(value = "id") id: Int):
            Observable<APIResource<APIResourceData<PassAttributes, PassRelationships>,
                    List<ReservationIncludedData>, APIResourceMeta>>

    @PUT("v1/my/pass_bundle")
    fun usePassBundle(@Body params: PassBundleParams):
            Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>,
                    List<ReservationIncludedData>, APIResourceMeta>>

    @DELETE("v1/my/passes/{id}")
    fun cancelPass(@Path(value = "id") id: Int):
            Observable<APIResource<APIResourceData<PassAttributes, PassRelationships>,
                    List<ReservationIncludedData>, APIResourceMeta>>

    @HTTP(method = "DELETE", path = "v1/my/pass_bundle", hasBody = true)
    fun cancelPassBundle(@Body params: PassBundleParams):
            Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>,
                    List<ReservationIncludedData>, APIResourceMeta>>
}
