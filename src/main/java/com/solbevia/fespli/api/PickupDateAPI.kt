/*
 * Retrofit call for pickup dates; the include_category=true query is fixed into the path.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface PickupDateAPI {

    @GET("v1/pickup_dates?include_category=true")
    fun retrievePickupDates():
            Observable<APIResource<List<PickupDateData>, List<ReservationIncludedData>, APIResourceMeta>>
}
