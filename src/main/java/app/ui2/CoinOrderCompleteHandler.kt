/*
 * Runs when a coin order completes. It adds the order amount to the primary user's coin count in
 * the app state, then shows an order-complete dialog built from the order's category. A null order
 * does nothing. If getApi returns null, the dispatch is skipped but the dialog still shows.
 */
package app.ui2

import android.os.Bundle
import com.solbevia.fespli.model.CoinOrder
import app.valtalix.OrderCompleteDialog
import app.api2.Action
import app.api2.AppState

/**
 * コインのオーダー完了時のハンドラー
 *
 */
internal class CoinOrderCompleteHandler(
    private val host: MainActivity
) : Function1<CoinOrder?, Unit> {
    override fun invoke(order: CoinOrder?) {
        if (order != null) {
            val activity = host
            val store = activity.getApi()
            val state = store?.state as AppState?
            val coinQuantity = state?.primaryUser?.coinQuantity ?: 0
            // 購入分を加算したコイン数を反映
            activity.getApi()?.dispatch(Action.UpdateUserAccountCoinQuantity(coinQuantity + order.amount))

            val orderCompleteDialogFragment = OrderCompleteDialog()
            val orderableCategory = order.orderable.category
            val orderableType = orderableCategory.orderType
            val orderType = orderableCategory.message
            val bundle = Bundle()
            // The category's orderType goes under "type" and its message goes under "message",
            // despite the local variable names.
            bundle.putParcelable("type", orderableType)
            bundle.putString("message", orderType)
            orderCompleteDialogFragment.arguments = bundle
            orderCompleteDialogFragment.show(activity.supportFragmentManager, "order_complete")
        }
    }
}
