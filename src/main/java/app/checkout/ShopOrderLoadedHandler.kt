/*
 * Parses a response into a ShopOrder and dispatches it to the host as an order update.
 */
package app.checkout

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.ShopOrder

class ShopOrderLoadedHandler(
    val fragment: ShopCartFragment
) : (APIResource) -> Unit {
    override fun invoke(p1: APIResource) {

        // When parsing gives null or there is no host, nothing is dispatched.
        ShopOrder.fromResource(p1)
            ?.let {
                getHostInterface(fragment)
                    ?.dispatch(Action.ShopOrderUpdated(it))
            }
    }
}
