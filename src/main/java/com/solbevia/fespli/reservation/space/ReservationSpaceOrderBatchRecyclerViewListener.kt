/*
 * Receives the priority of the order batch row that was tapped.
 */
package com.solbevia.fespli.reservation.space

import com.solbevia.fespli.model.ReservationOrderPriority

interface ReservationSpaceOrderBatchRecyclerViewListener {
    fun onItemClick(priority: ReservationOrderPriority)
}
