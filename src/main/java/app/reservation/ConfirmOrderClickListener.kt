/*
 * Cancels an order when the OK button of a confirmation dialog is pressed. It shows a progress
 * dialog, asks the host's API repository to cancel the order by id, and observes the result on the
 * main thread. The result then goes to the success and failure handlers built around the same
 * fragment.
 */
package app.reservation

import android.content.DialogInterface
import app.ui3.getHostInterface
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.ReservationOrder
import com.galritro.app.R

/**
 * キャンセル文言等で表示されるOKボタン応答用コールバック
 *
 * <p>注文のキャンセルを実行する</p>
 *
 * @property order 対象となる[ReservationOrder]
 */
class ConfirmOrderClickListener(
    private val fragment: ReservationDetailFragment,
    private val order: ReservationOrder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing happens if the fragment has no context, or if the host interface, its state or
        // its api is null; in that case no progress dialog appears.
        fragment.context?.let { context ->
            fragment.getHostInterface()?.state?.api?.let { api ->
                fragment.showMessageDialog(context, context.getString(R.string.progress_title), "")
                val single = api.admissionRepository.cancelOrder(order.id)
                        .observeOnMainThread()
                val success = CancelOrderSuccessHandler(fragment)
                val failure = CancelOrderFailureHandler(fragment, context)
                // The new subscription is stored on the fragment and replaces whatever
                // ordersSubscription held before.
                fragment.ordersSubscription = single.subscribe(success, failure)
            }
        }
    }
}
