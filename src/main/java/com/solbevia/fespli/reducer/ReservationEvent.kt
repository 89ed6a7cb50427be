/*
 * Closed set of events mirroring the reservation actions; the fetch-stage events are singletons
 * without data, except a failure, which keeps its error.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm

sealed class ReservationEvent {
    object Fetch : ReservationEvent()
    object Fetching : ReservationEvent()
    /**
     * Unlike the matching action, carries no fetched items.
     */
    object Fetched : ReservationEvent()
    data class FailedToFetch(val error: Throwable) : ReservationEvent()
    data class ReservationOrdersCreated(val orders: List<ReservationOrder>) : ReservationEvent()
    data class ReservationOrderCanceled(val order: ReservationOrder) : ReservationEvent()
    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationEvent()
}
