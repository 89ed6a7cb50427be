/*
 * Shows an error dialog for the throwable, reading the fragment's context at call time, which
 * throws when the fragment is detached.
 */
package app.valtalix

internal class ShowErrorDialogLambda(private val fragment: CoinOrderPaymentFragment) : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
      val context = fragment.requireContext()
      fragment.showErrorDialog(context, null, throwable)
   }
}
