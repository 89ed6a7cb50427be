/*
 * Finishes checkout for a returned order response. It hides any progress dialog, shows the
 * completed order on the cart fragment, then sends MerchOrderUpdated to the host store.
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

class OrderResultHandler(private val fragment: CartFragment) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // The order is built before the host check, so the completion screen is shown even when no
        // host store is found.
        val order = MerchOrder(arg as APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>)
        val f = fragment
        f.progressDialog?.hide()
        f.showOrderComplete(order)
        val store = getHostInterface(f)
        if (store != null) {
            store.dispatch(Action.MerchOrderUpdated(order))
        }
    }
}
