/*
 * Retrofit interface with one GET call that fetches ticket orderables as an RxJava Observable.
 */
package com.solbevia.fespli.api

import io.reactivex.Observable
import retrofit2.http.GET

interface TicketOrderableAPI {

    @GET("v1/ticket_orderables")
    fun retrieveTicketOrderables(): Observable<APIResource<List<TicketOrderableData>, List<TicketOrderableIncludedData>, APIResourceMeta>>

}
