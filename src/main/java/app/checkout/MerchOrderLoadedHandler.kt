/*
 * Handles a finished merch order response by hiding the progress dialog and showing the completion
 * dialog, then wrapping the resource in a MerchOrder for the host.
 */
package app.checkout

import app.api2.Action
import app.ui3.getHostInterface
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.MerchOrder

class MerchOrderLoadedHandler(val fragment: ShopCartFragment) :
    Function1<APIResource, Unit> {
    override fun invoke(p1: APIResource) {
        fragment.dialog?.hide()
        fragment.showOrderCompleteDialog()
        // With no host interface the update is dropped, but the dialogs above still change.
        getHostInterface(fragment)
            ?.dispatch(
                Action.MerchOrderUpdated(
                    order = MerchOrder(
                        p1
                    )
                )
            )
    }
}
