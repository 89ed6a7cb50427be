/*
 * Shows a thrown error as an alert on the cart fragment.
 */
package app.cart

import core.ErrorAlert
import kotlin.jvm.internal.Lambda

class ErrorDialogLambda(val fragment: app.cart.CartFragment) : Lambda<Any?>(1), Function1<Throwable?, Any?> {
	override fun invoke(it: Throwable?): Any? {
		// requireContext throws if the fragment has no context.
		val context = fragment.requireContext()
		ErrorAlert.Presenter.show(fragment, context, null, it!!)
		return Unit
	}
}
