/*
 * Handles the yes/no answer to a coin order prompt: true pays the order and false cancels it.
 * Every path that reaches the network first shows a progress dialog on the fragment. A card
 * payment is handed to Stripe's confirmPayment with the fragment as host. The AAM payment and the
 * cancel each store their API subscription in the fragment's pendingSubscription, and the result
 * comes back on the main thread.
 */
package app.valtalix

import app.api2.AppState
import app.ui3.getHostInterface
import app.ui3.getStringResource
import app.ui3.observeOnMainThread
import com.solbevia.fespli.model.CoinOrder
import com.solbevia.fespli.model.PaymentMethodType
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.galritro.app.R
import java.util.Date

internal class OrderPaymentHandler(
  val fragment: CoinOrderPaymentFragment,
  val order: CoinOrder,
  val paymentMethodType: PaymentMethodType,
) : (Boolean) -> Unit {
  override fun invoke(confirmed: Boolean) {
    // Without an attached context the handler does nothing, not even storing the order.
    val ctx = fragment.context ?: return
    // The order is stored on the fragment before any branch runs, so it stays set even when a
    // branch below returns early.
    fragment.coinOrder = order
    if (confirmed) {
      val expiresAt = order.expiresAt
      // An order whose expiry time is already past gets an error dialog and no payment attempt. A
      // null expiresAt skips this check.
      if (expiresAt != null && expiresAt.time < Date().time) {
        fragment.showErrorDialog(
            ctx,
            null,
            Error(
                ctx.getStringResource("payment_expired") ?: "Payment expired",
            ),
        )
        return
      }
      when (paymentMethodType) {
        PaymentMethodType.STRIPE_CARD -> {
          // If there is no selected Stripe payment method or the order has no client secret, the
          // handler returns quietly before any progress dialog appears.
          val paymentMethodId =
              fragment.paymentSessionData
                  ?.paymentMethod
                  ?.id ?: return
          val paymentIntentClientSecret = order.clientSecret ?: return
          fragment.showMessageDialog(
              fragment.requireContext(),
              null,
              fragment.requireContext().getString(R.string.progress_title),
          )
          fragment.stripe?.confirmPayment(
              fragment,
              ConfirmPaymentIntentParams.createWithPaymentMethodId(paymentMethodId, paymentIntentClientSecret),
          )
        }
        // AAM orders are confirmed through the app's own API instead of Stripe. The returned order
        // goes to onCoinOrderFetched and any error goes to showError.
        PaymentMethodType.AAM -> {
          fragment.showMessageDialog(
              fragment.requireContext(),
              null,
              fragment.requireContext().getString(R.string.progress_title),
          )
          (fragment.getHostInterface()?.state as AppState?)?.apiClient?.let { apiClient ->
            fragment.pendingSubscription =
                apiClient.coinOrders
                    .confirm(order.id)
                    .observeOnMainThread()
                    .subscribe({ fragment.onCoinOrderFetched(it) }) {
                      fragment.showError(it)
                    }
          }
        }
      }
    } else {
      // A declined prompt cancels the order on the server and dismisses the fragment once that
      // succeeds.
      fragment.showMessageDialog(
          fragment.requireContext(),
          null,
          fragment.requireContext().getString(R.string.progress_title),
      )
      (fragment.getHostInterface()?.state as AppState?)?.apiClient?.let { apiClient ->
        fragment.pendingSubscription =
            apiClient.coinOrders
                .cancel(order.id)
                .observeOnMainThread()
                .subscribe({ fragment.dismiss() }) { fragment.showError(it) }
      }
    }
  }
}
