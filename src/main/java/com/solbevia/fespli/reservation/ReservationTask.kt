/*
 * Gives a reservation screen one way to read a title, an optional message and an optional button
 * label, taken either from a wrapped Reservation or from an Action's own fields.
 */
package com.solbevia.fespli.reservation

import android.content.Context

import com.solbevia.fespli.model.Reservation

sealed class ReservationTask {
  fun title(context: Context): String = when(this) {
    is MakeReservation -> reservation.title
    is Action -> title
  }

  fun message(context: Context): String? = when(this) {
    is MakeReservation -> reservation.subtitle
    is Action -> message
  }

  /**
   * Only the MakeReservation branch uses context, since title and message ignore it.
   */
  fun actionLabel(context: Context): String? = when(this) {
    is MakeReservation -> reservation.buttonLabel(context)
    is Action -> buttonTitle
  }

  data class MakeReservation(val reservation: Reservation) : ReservationTask()
  data class Action(val title: String, val message: String, val buttonTitle: String?, val url: String?) : ReservationTask()
}
