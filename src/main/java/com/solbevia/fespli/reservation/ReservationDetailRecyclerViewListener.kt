/*
 * Receives the orderable whose button was tapped in a reservation detail row.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.ReservationOrderable

interface ReservationDetailRecyclerViewListener {
    fun onOrderableClick(orderable: ReservationOrderable)
}
