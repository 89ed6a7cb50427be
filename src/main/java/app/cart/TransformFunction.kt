/*
 * Adapts one function to Mapper and Consumer; kind only affects how apply casts the result.
 */
package app.cart

import maps.OverlayImage
import reactive.Consumer
import reactive.Mapper
import rx.Source

class TransformFunction(val kind : Int, val function : Function1<Any?, Any?>) : Mapper<Any?, Any>, Consumer<Any?> {

	override fun apply(x: Any?): Any {
		// Kind 1 expects an OverlayImage and every other kind a Source; a null or mismatched
		// result throws.
		return when(kind) {
			1 -> function(x) as OverlayImage
			else -> function(x) as Source
		}
	}

	override fun accept(y: Any?) {
		when(kind) {
			0 -> function(y)
			2 -> function(y)
			3 -> function(y)
			5 -> function(y)
			else -> function(y)
		}
	}
}
