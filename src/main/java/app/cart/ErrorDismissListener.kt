/*
 * On dialog dismissal, acts only for an ApiException whose response status code is 410: it calls
 * CartRepository.notifyIfWaiting with ResourceStore, then I() on the fragment's parent manager.
 * Any other throwable leaves dismissal a no-op.
 */
package app.cart

import android.content.DialogInterface
import app.api.ApiException
import app.sync.CartRepository
import app.sync.ResourceStore

class ErrorDismissListener(
    @JvmField val throwable: Throwable,
    @JvmField val fragment: CartFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // 410: the cart is gone on the server side, leave this screen
        if (throwable is ApiException && throwable.response.error.status.code == 410) {
            CartRepository.notifyIfWaiting(ResourceStore)
            fragment.parentFragmentManager.I()
        }
    }
}
