/*
 * Adapts a one-argument function to Consumer. Every kind, including unlisted values, passes the
 * value straight to action.
 */
package app.cart

import reactive.Consumer

class ActionConsumer(val kind: Int, val action: Function1<Any?, Any?>) : Consumer<Any?> {
	override fun accept(p1 : Any?) {
		when(kind) {
			0 -> action(p1)
			1 -> action(p1)
			2 -> action(p1)
			3 -> action(p1)
			4 -> action(p1)
			else -> action(p1)
		}
	}

}
