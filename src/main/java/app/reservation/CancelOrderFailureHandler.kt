/*
 * Reports a failed order cancellation by showing the fragment's error dialog with a localized
 * message and the caught exception.
 */
package app.reservation

import android.content.Context
import com.galritro.app.R

class CancelOrderFailureHandler(private val fragment: ReservationDetailFragment,
                                private val context: Context) : (Throwable) -> Unit {
  override operator fun invoke(e: Throwable) {
    val message = context.getString(R.string.reservation_order_cancel_failed)
    fragment.showErrorDialog(context, message, e)
  }
}
