package app.cart

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.MerchOrder
import app.ui3.getHostInterface
import app.api2.Action

class OrderCreatedHandler(private val fragment: CartFragment) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val res = arg as APIResource
        // Without a host store the order is not built or dispatched, so the response is dropped.
        val store = getHostInterface(fragment)
        if (store != null) {
            val order = MerchOrder(res)
            store.dispatch(Action.MerchOrderUpdated(order))
        }
    }
}
