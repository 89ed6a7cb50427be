/*
 * Defines the closed set of row kinds a reservation screen list can hold, each wrapping the model
 * data its row shows. Space carries no data, so one shared instance serves every place it appears.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory

sealed class ReservationItem {
    data class Task(val task: ReservationTask) : ReservationItem()
    data class Category(val category: ReservationCategory): ReservationItem()
    data class ReservationCard(val reservation: Reservation): ReservationItem()
    data class PassCarousel(val passBundles: List<PassBundle>): ReservationItem()
    object Space : ReservationItem()
    data class SpacePass(val pass: PassBundle): ReservationItem()
    data class Info(val item: Information, val needDivider: Boolean): ReservationItem()
}
