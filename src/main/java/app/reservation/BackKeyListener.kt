/*
 * On a back-key press, shows a confirmation dialog with the reservation_batch_confirm_back text
 * and subscribes DismissOnConfirmHandler(host) to its result.
 */
package app.reservation

import android.content.Context
import android.view.KeyEvent
import android.view.View
import app.ui3.DialogPresenter
import app.ui3.getStringByName

class BackKeyListener(private val host: ReservationOrderBatchFragment,
                      private val context: Context): View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            DialogPresenter.DialogFactory.createDialogWithDefaults(host, context,
                    message = getStringByName(host, "reservation_batch_confirm_back"))
                    .subscribe(DismissOnConfirmHandler(host))
            // Returning true consumes the key, so the default back handling does not run; other
            // keys and key-up events return false.
            true
        } else false
    }
}
