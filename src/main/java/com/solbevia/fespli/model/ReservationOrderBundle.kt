/*
 * Groups reservation orders by batch id and picks one representative order per batch, whose status
 * becomes the bundle's status; batches without such an order are dropped.
 */
package com.solbevia.fespli.model

data class ReservationOrderBundle(
    var batchId: String,
    var orders: List<ReservationOrder>
) {
    val order: ReservationOrder?
        get() {
            // Payment-stage orders beat applied ones, e.g. APPLIED plus PAYMENT_PROCESSING yields
            // the PAYMENT_PROCESSING order; ties go to the first in list order.
            val order = orders.find {
                it.status == ReservationOrderStatus.WAITING_FOR_PAYMENT ||
                        it.status == ReservationOrderStatus.PAYMENT_PROCESSING
            } ?: orders.find {
                it.status == ReservationOrderStatus.APPLIED
            }
            if (order != null) {
                return order
            }
            // Purchased or won orders are looked up but never returned
            orders.find {
                it.status == ReservationOrderStatus.PURCHASED ||
                        it.status == ReservationOrderStatus.WIN
            }
            return null
        }

    val status: ReservationOrderStatus?
        get() = order?.status

    companion object {
        fun bundles(orders: List<ReservationOrder>): List<ReservationOrderBundle> {
            // Orders with a null batchId join no bundle; distinct keeps one bundle per id, in
            // first-seen order.
            return orders.mapNotNull {
                it.batchId
            }.distinct().map {
                ReservationOrderBundle(it, orders.filter { order -> order.batchId == it })
            }.filterNot { it.order == null }
        }
    }
}
