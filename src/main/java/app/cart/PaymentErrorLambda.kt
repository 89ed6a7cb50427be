/*
 * Shows a payment error as an alert and clears the chosen payment method.
 */
package app.cart

import android.content.Context
import core.ErrorAlert
import kotlin.jvm.internal.Lambda

class PaymentErrorLambda(val fragment: app.cart.CartFragment, val context: Context) : Lambda<Any?>(1), Function1<Throwable?, Any?> {
	override fun invoke(it: Throwable?): Any? {
		// A null throwable throws here, before the alert is shown or the selection is cleared.
		val error = it!!
		ErrorAlert.Presenter.show(fragment, context, null, error)
		fragment.selectedPaymentMethod = null
		return Unit
	}
}
