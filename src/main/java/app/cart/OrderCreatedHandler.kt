/*
 * Turns an order API response into a MerchOrder and sends it to the fragment's host store as a
 * MerchOrderUpdated action.
 */
package app.cart

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.MerchOrder
import app.ui3.getHostInterface
import app.api2.Action

class OrderCreatedHandler(private val fragment: CartFragment) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val res = arg as APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>
        val store = getHostInterface(fragment)
        // With no host interface the response is dropped, and the order is never built.
        if (store != null) {
            val order = MerchOrder(res)
            store.dispatch(Action.MerchOrderUpdated(order))
        }
    }
}
