/*
 * Wraps a target object so it can serve as a Cart mapper, a consumer or a future resolver. Each
 * role casts target to the type it needs, so the target must match the role it is used in.
 */
package app.cart

import camera.RepeatingRequestWaiter
import com.solbevia.fespli.model.Cart
import futures.FutureAdapter
import reactive.Consumer
import reactive.Mapper

/**
 * Maps a value to a Cart.
 */
class CartMapper2(val kind: Int, val target: Any?) : Mapper<Any?, Cart>, Consumer<Any?>, FutureAdapter.Resolver {
	override fun apply(t: Any?): Cart = (target as Function1<Any?, Cart>)(t)

	override fun accept(x: Any?) {
		when(kind) {
			1 -> (target as Function1<Any?, Any?>).invoke(x)
			2 -> (target as Function1<Any?, Any?>).invoke(x)
			3 -> (target as Function1<Any?, Any?>).invoke(x)
			4 -> (target as Function1<Any?, Any?>).invoke(x)
			else -> (target as Function1<Any?, Any?>).invoke(x)
		}
	}

	/**
	 * apply returns the waiter itself after setting its completer, so the result reads
	 * "WaitForRepeatingRequestStart[" plus the waiter's string form plus "]".
	 */
	override fun attachCompleter(y: FutureAdapter.Completer): Any = "WaitForRepeatingRequestStart[" + (target as RepeatingRequestWaiter).apply {
		completer = y
	} + "]"
}
