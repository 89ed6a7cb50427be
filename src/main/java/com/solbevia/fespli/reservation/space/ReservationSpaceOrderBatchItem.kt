/*
 * Rows of the order batch list, each pairing a priority with its chosen orderable, or null when
 * nothing is chosen.
 */
package com.solbevia.fespli.reservation.space

import com.solbevia.fespli.model.ReservationOrderPriority
import com.solbevia.fespli.model.ReservationOrderable

sealed class ReservationSpaceOrderBatchItem {
    data class Item(val priority: ReservationOrderPriority,
                    val orderable: ReservationOrderable?) : ReservationSpaceOrderBatchItem()
}
