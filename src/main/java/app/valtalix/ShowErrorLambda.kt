/*
 * Reports a failure through the fragment's error dialog, using requireContext, which throws if no
 * context is attached.
 */
package app.valtalix

internal class ShowErrorLambda(private val fragment: CoinOrderPaymentFragment) : Function1<Throwable, Unit> {
   override fun invoke(throwable: Throwable) {
      val context = fragment.requireContext()
      fragment.showErrorDialog(context, null, throwable)
   }
}
