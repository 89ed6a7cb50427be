/*
 * Retrofit service that posts a Google Play purchase in the request body for verification.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface GooglePlayAPI {
    @POST("v1/google_play_purchases/verify")
    fun verifyPurchase(@Body params: GooglePlayPurchaseParams): Observable<APIResponse>
}
