/*
 * Acts as an event-and-state callback that asks the held fragment to redraw its details when
 * certain events arrive.
 */
package app.reservation.payment

import app.api2.AppEvent
import app.api2.AppState

class ReservationOrderRenderReference(private val fragment: ReservationOrderDetailFragment) : (AppEvent, AppState) -> Unit {
  override fun invoke(event: AppEvent, state: AppState) {
    // Only four event kinds trigger a redraw. The state argument is never read, and any other
    // event does nothing.
    when (event) {
      is AppEvent.Dequeued,
      is AppEvent.Saved,
      is AppEvent.Deleted,
      is AppEvent.Pressed ->
        fragment.renderDetails()
      else -> {
      }
    }
  }
}
