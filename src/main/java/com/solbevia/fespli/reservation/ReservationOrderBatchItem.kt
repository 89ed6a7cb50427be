/*
 * Three row kinds for the order batch list. The adapter maps each to a view type and binds it with
 * the holder built for that type.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.ReservationOrderBatchMode
import com.solbevia.fespli.model.ReservationOrderPriority

sealed class ReservationOrderBatchItem {
    data class SectionHeader(val priority: ReservationOrderPriority) : ReservationOrderBatchItem()
    data class Item(val title: String?, val priority: ReservationOrderPriority, val index: Int) : ReservationOrderBatchItem()
    data class Footer(val mode: ReservationOrderBatchMode) : ReservationOrderBatchItem()
}
