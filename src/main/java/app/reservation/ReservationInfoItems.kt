/*
 * The row types of a reservation info list, each carrying the model it shows. All but SpaceItem
 * are data classes, so those rows compare by content. SpaceItem is a plain class, so only the
 * shared SPACER instance equals SPACER.
 */
package app.reservation

import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.PassBundle
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory

sealed class ReservationInfoItems {
    data class Task(val task: ReservationAction): ReservationInfoItems()
    data class Info(val item: Information, val needDivider: Boolean): ReservationInfoItems()
    data class Category(val category: ReservationCategory): ReservationInfoItems()
    data class PassCarousel(val passBundles: List<PassBundle>): ReservationInfoItems()
    data class ReservationCard(val reservation: Reservation): ReservationInfoItems()
    data class SpacePass(val pass: PassBundle): ReservationInfoItems()
    class SpaceItem: ReservationInfoItems() {
        companion object {
            val SPACER = SpaceItem()
        }
    }
}
