/*
 * Handles a failed batch order submission by showing an error dialog through the batch fragment
 * with the given context.
 */
package app.reservation.spaceorder

import android.content.Context

class OrderFailedHandler(private val fragment: SpaceOrderBatchFragment, private val context: Context) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        fragment.showErrorDialog(context, null, error)
    }
}
