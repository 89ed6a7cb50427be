/*
 * Shows an error dialog for the failure with the captured context, then drops the fragment's
 * customer fetch subscription reference; no dialog is dismissed first.
 */
package app.valtalix

import android.content.Context

internal class ErrorResetLambda(private val fragment: CoinOrderPaymentFragment, private val context: Context) : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
      fragment.showErrorDialog(context, null, throwable)
      fragment.customerFetchSubscription = null
   }
}
