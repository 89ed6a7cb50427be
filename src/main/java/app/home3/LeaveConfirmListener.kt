/*
 * Handles a click on the first leave confirmation by opening a second one with the
 * leave_confirm_message2 text. Only this second step's leave_button carries
 * SignOutFallbackListener, which sends the leave request.
 */
package app.home3

import android.content.DialogInterface
import app.ui3.getStringByName

class LeaveConfirmListener(val fragment: SettingsFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.context ?: return
        val builder = qb.b_2(context)
                .j(fragment.getStringByName("leave_title"))
        builder.a.f = fragment.getStringByName("leave_confirm_message2")
        builder.i(fragment.getStringByName("leave_button"), SignOutFallbackListener(fragment))
        builder.g(fragment.getStringByName("cancel_button"), null)
        builder.d()
    }
}
