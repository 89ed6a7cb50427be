/*
 * Registration failure callback: dismisses the fragment's appBar when present, then shows an error
 * dialog for the throwable.
 */
package app.address

import android.content.Context

class RegistrationErrorHandler(
  private val fragment: UserRegistrationFragment,
  private val context: Context
) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    fragment.appBar?.dismiss()
    fragment.showErrorDialog(context, null, error)
  }

}
