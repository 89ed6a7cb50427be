/*
 * Error callback for leave: it dismisses the fragment's recorded dialog and shows the
 * signout_failed text as an error, while the thrown exception itself is not shown.
 */
package app.home3

import android.content.Context
import app.ui3.getStringResource

class SignOutErrorHandler(private val fragment: SettingsFragment, private val context: Context) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        fragment.dialog?.dismiss()
        val errorText = context.getStringResource("signout_failed")
        fragment.showErrorDialog(context, null, Error(errorText))
    }
}
