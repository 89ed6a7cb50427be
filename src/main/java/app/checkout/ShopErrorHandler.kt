/*
 * Shows the given error in a dialog using the fragment's context.
 */
package app.checkout

class ShopErrorHandler(val fragment: ShopCartFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.showErrorDialog(fragment.requireContext(), null, p1)
    }
}
