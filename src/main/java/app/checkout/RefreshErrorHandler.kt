/*
 * On a failed refresh, stops the pull-to-refresh spinner and shows the error in a dialog.
 */
package app.checkout

class RefreshErrorHandler(val fragment: ShopCartFragment) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.swipeRefreshLayout.isRefreshing = false
        fragment.showErrorDialog(fragment.requireContext(), null, p1)
    }

}
