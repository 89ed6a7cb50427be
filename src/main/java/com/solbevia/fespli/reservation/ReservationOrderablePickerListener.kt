/*
 * A parent fragment implements this to supply picker rows and receive the chosen orderable.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.ReservationOrderable

interface ReservationOrderablePickerListener {
    fun orderableItems(): List<ReservationDetailItem>
    fun onReservationOrderableSelect(
        fragment: ReservationOrderablePickerFragment,
        orderable: ReservationOrderable
    )
}
