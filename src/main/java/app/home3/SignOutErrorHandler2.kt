/*
 * Handles a failed sign-out. It closes the owner fragment's open dialog, if there is one, and
 * shows an error dialog with the localized "signout_failed" message in place of the received
 * Throwable.
 */
package app.home3

import android.content.Context
import app.ui3.DialogPresenter
import app.ui3.getStringResource

class SignOutErrorHandler2(
    private val owner: SettingsFragment,
    private val context: Context
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        owner.dialog?.dismiss()
        val message = context.getStringResource("signout_failed")
        DialogPresenter.showErrorDialog(
            owner,
            context,
            null,
            Error(message)
        )
    }
}
