/*
 * Forwards every error to the fragment's error dialog with the stored context.
 */
package app.merch

import android.content.Context

class ErrorHandler(val fragment: MerchDetailFragment, val context: Context) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.showErrorDialog(context, null, error)
    }
}
