package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Map spots; the list response carries the map meta, the detail asks for HTML content, ground
 * overlay and area data.
 */
interface MapAPI {
    @GET("v1/spots")
    fun fetchSpots(): Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>

    @GET("v1/spots/{id}?support_html=true&include_ground_overlay=true&include_area=true")
    fun fetchSpotDetail(
        @Path("id") id: Int,
        @Header("X-Api-Request-Mode") mode: String
    ): Observable<APIResource<APIResourceData<SpotDetailAttributes, SpotRelationships>, List<SpotIncludedData>, Nothing>>
}
