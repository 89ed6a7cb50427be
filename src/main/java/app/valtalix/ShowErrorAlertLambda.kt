/*
 * Shows an error dialog for a failure; requireContext throws if the fragment is no longer
 * attached.
 */
package app.valtalix

internal class ShowErrorAlertLambda(private val fragment: CoinOrderPaymentFragment) : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
      val context = fragment.requireContext()
      fragment.showErrorDialog(context, null, throwable)
   }
}
