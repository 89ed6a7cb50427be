/*
 * Shows an error dialog in the cart fragment's context for each Throwable passed to invoke.
 */
package app.cart

import app.ui3.DialogPresenter

class ErrorHandler(private val fragment: CartFragment) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val err = arg as Throwable
        val f = fragment
        DialogPresenter.DialogFactory.showErrorDialog(f, f.requireContext(), null, err)
    }
}
