/*
 * Shows the error in a dialog on the given context, then clears the address subscription.
 */
package app.checkout

import android.content.Context

class PaymentErrorHandler(
    val fragment: ShopCartFragment,
    val context: Context,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        fragment.showErrorDialog(context, null, p1)
        fragment.addressSubscription = null
    }
}
