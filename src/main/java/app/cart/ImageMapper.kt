/*
 * Adapts one function to both Mapper and Consumer, and every kind runs it the same way.
 */
package app.cart

import app.ui3.BitmapProvider
import reactive.Consumer
import reactive.Mapper

class ImageMapper(val kind: Int, val function: Function1<Any?, Any?>) : Mapper<Any?, BitmapProvider>, Consumer<Any?> {
	/**
	 * A null or non-BitmapProvider result throws here.
	 */
	override fun apply(it: Any?): BitmapProvider = function(it) as BitmapProvider

	override fun accept(x: Any?) {
		when(kind) {
			0 -> function(x)
			2 -> function(x)
			3 -> function(x)
			4 -> function(x)
			5 -> function(x)
			else -> function(x)
		}
	}
}
