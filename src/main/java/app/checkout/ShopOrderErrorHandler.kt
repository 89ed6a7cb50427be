/*
 * Shows the given error in a dialog; requireContext needs the fragment attached.
 */
package app.checkout

class ShopOrderErrorHandler(val fragment: ShopCartFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.showErrorDialog(fragment.requireContext(), null, p1)
    }
}
