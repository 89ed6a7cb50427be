/*
 * Callbacks the reservation view holders invoke on taps, each receiving the model object read back
 * from the tapped view's tag.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation

interface ReservationRecyclerViewListener {
    fun onReservationClick(reservation: Reservation)
    fun onTaskButton(task: ReservationTask)
    fun onPassClick(pass: PassBundle)
    fun onInfoClick(info: Information)
}
