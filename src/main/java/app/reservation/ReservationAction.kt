/*
 * Two kinds of reservation action: a titled action with optional message, button label and URL, or
 * making a given reservation.
 */
package app.reservation

import com.solbevia.fespli.model.Reservation

/**
 * スペースのアクションタイプ
 */
sealed class ReservationAction {
    data class Action(
        val title: String,
        val message: String?,
        val buttonTitle: String?,
        val url: String?
    ) : ReservationAction()

    data class MakeReservation(
        val reservation: Reservation
    ) : ReservationAction()
}
