/*
 * Adapts one held target to three callback interfaces. What the target is decides which method may
 * be called: apply and accept need a one-argument function, and run needs a registration fragment.
 */
package app.cart

import cl.ActionCallback
import cl.Consumer
import cl.Mapper
import com.solbevia.fespli.api.APIResource
import app.address.UserRegistrationFragment

class AddressBinder(private val kind: Int, private val target: Any) : Consumer<Any>, Mapper<Any, APIResource>, ActionCallback {

    override fun apply(t: Any): APIResource {
        // The cast checks only that target is a one-argument function; its parameter and result
        // types are not checked here.
        val f = target as (Any) -> APIResource
        return f(t)
    }

    override fun accept(t: Any) {
        val f = target as (Any) -> Unit
        f(t)
    }

    // fills the address inputs from the fragment's current address
    override fun run() {
        // This is valid only when target is a UserRegistrationFragment, and a different target
        // throws ClassCastException.
        val a = target as UserRegistrationFragment
        a.stateInput.setText(a.customerAddress.state)
        a.cityInput.setText(a.customerAddress.city)
        a.line1Input.setText(a.customerAddress.line1)
    }
}
