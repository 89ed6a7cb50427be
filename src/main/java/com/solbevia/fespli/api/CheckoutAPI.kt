/*
 * Retrofit POST of CreateCheckoutParams that emits one checkout resource, with reservation records
 * included, once subscribed.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckoutAPI {
    @POST("v1/my/checkouts")
    fun createCheckout(@Body params: CreateCheckoutParams): Observable<APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>>
}
