/*
 * Is registered in ShopOrderFragment.onViewCreated as the store subscriber. It ignores the
 * AppState argument, acts on two event types and passes every other event through untouched.
 */
package app.orderlist

import app.binding.LinkTarget
import app.api2.AppEvent
import app.api2.AppState

// Store listener: re-renders on order updates and closes the sheet when an internal link is opened.
class ShopOrderRenderReference(private val fragment: ShopOrderFragment) : Function2<AppEvent, AppState, Unit> {
    override fun invoke(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.ShopOrderUpdated -> {
                val currentOrder = fragment.order
                // The order is swapped only when the ids match, yet renderItems runs for any
                // update.
                if (currentOrder != null && currentOrder.id == event.order.id) {
                    fragment.order = event.order
                }
                fragment.renderItems()
            }
            is AppEvent.OpenUrl -> {
                // A detached fragment has no context, so the event is skipped.
                val context = fragment.context ?: return
                val startupParams = event.url.resolve(context)
                if (startupParams is LinkTarget.InternalLink) {
                    fragment.z4()
                }
            }
            else -> {}
        }
    }
}
