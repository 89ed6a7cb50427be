/*
 * Adapts a function to Consumer; every kind passes the value through unchanged.
 */
package app.cart

import reactive.Consumer

class StepConsumer(val kind: Int, val action: Function1<Any?, Any?>) : Consumer<Any?> {
	override fun accept(p1: Any?) {
		when(kind) {
			0 -> action(p1)
			1 -> action(p1)
			2 -> action(p1)
			3 -> action(p1)
			else -> action(p1)
		}
	}
}
