/*
 * Wraps one target so it can be passed where any of five callback interfaces is expected. Kind
 * picks the result cast in apply and the route in accept, while handle and run always call the
 * target as a function.
 */
package app.cart

import cl.ActionCallback
import cl.Consumer
import com.solbevia.fespli.model.Cart
import cl.Mapper
import java.lang.Exception
import n7.ErrorSink
import app.api2.Action

// kind picks which wrapped callback this adapter stands for
class CartCallback(private val kind: Int, private val target: Any) : Mapper<Any, Any>,
    Consumer<Any>, ActionCallback, za.ResultHandler<Any>, g9.Listener {

    override fun apply(t: Any): Any {
        // Kind 0 expects the function to return a Cart, 5 a Unit and every other kind a String;
        // any other result throws ClassCastException.
        when (kind) {
            0 -> {
                val f = target as (Any) -> Any
                return f(t) as Cart
            }
            5 -> {
                val f = target as (Any) -> Any
                return f(t) as Unit
            }
            else -> {
                val f = target as (Any) -> Any
                return f(t) as String
            }
        }
    }

    override fun accept(t: Any) {
        // Kinds 2 and 4 hand t to the target function, and any other kind reports the target, as
        // an Exception, to t as an ErrorSink.
        when (kind) {
            2 -> {
                val f = target as (Any) -> Unit
                f(t)
            }
            4 -> {
                val f = target as (Any) -> Unit
                f(t)
            }
            else -> {
                (t as ErrorSink).onError(target as Exception)
            }
        }
    }

    override fun handle(t: Any) {
        val f = target as (Any) -> Unit
        f(t)
    }

    override fun run() {
        val f = target as (Any) -> Unit
        // Run takes no argument, so the target always receives the fixed Action.Complete value.
        f(Action.Complete)
    }
}
