/*
 * Callbacks through which batch list rows report item taps and add-button taps.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.ReservationOrderPriority

interface ReservationOrderBatchRecyclerViewListener {

    fun onItemClick(priority: ReservationOrderPriority, index: Int)

    fun onAddButtonClick()
}
