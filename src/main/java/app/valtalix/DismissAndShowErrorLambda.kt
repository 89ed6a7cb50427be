/*
 * On a failure, closes the fragment's progress dialog first, then shows an error dialog for the
 * throwable using the context captured at construction.
 */
package app.valtalix

import android.content.Context

internal class DismissAndShowErrorLambda(private val fragment: CoinOrderPaymentFragment, private val context: Context) : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
      fragment.alertDialog?.dismiss()
      fragment.showErrorDialog(context, null, throwable)
   }
}
