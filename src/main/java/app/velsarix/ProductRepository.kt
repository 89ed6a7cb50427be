/*
 * Keeps the cart's product list in process-wide state and turns it into an optional alert text for
 * the cart row. loadCart subscribes to the cart items, replaces products on success and clears
 * loading when either callback runs. buildAlertText then reads products and loading to choose
 * between a capacity alert, a network alert or no alert.
 */
package app.velsarix

import android.content.Context
import app.binding.ProductDetail
import app.cart.CartAction
import app.ui3.getStringResource
import app.ui3.observeOnMainThread

internal object ProductRepository {
    /**
     * Starts empty and is replaced as a whole by each successful load.
     */
    private var products = mutableListOf<ProductDetail>()
    private var subscription: gl.f_2<List<ProductDetail>>? = null
    /**
     * True from loadCart until either callback runs, which lets an empty list mean still loading
     * rather than failed.
     */
    private var loading = false

    @Suppress("ComplexCondition")
    fun buildAlertText(context: Context): String? {
        // A non-empty list yields an alert only when some product is over its limit; an empty list
        // after loading has ended yields the network alert.
        return if (products.isNotEmpty()) {
            refresh()
            val lowest = findLowest()
            if (lowest != null && lowest < 0) {
                overCapacityMessage(context)
            } else {
                null
            }
        } else if (!loading) {
            context.getStringResource("photo_cart_alert_network")
        } else {
            null
        }
    }

    private fun overCapacityMessage(context: Context): String {
        val format = context.getStringResource("photo_cart_alert_over_capacity").orEmpty()
        // Formats with the same lowest remaining amount; with a limit of 10 and a total of 12,
        // that amount is -2.
        return format.format(findLowest() ?: 0)
    }

    private fun refresh() {
        // Every product's attributes must be PrintProductAttributes or the cast throws, and
        // products without fulfillment are skipped while the rest refresh in ascending
        // totalQuantity order.
        products
            .filter { product ->
                (product.attributes as PrintProductAttributes).fulfillment != null
            }
            .sortedBy { product ->
                (product.attributes as PrintProductAttributes).fulfillment?.totalQuantity
            }
            .forEach { product ->
                (product.attributes as PrintProductAttributes).fulfillment?.refresh()
            }
    }

    private fun findLowest(): Int? = products
        .mapNotNull { product ->
            val fulfillment = (product.attributes as PrintProductAttributes).fulfillment
            // Remaining capacity is the limit minus the total, and products missing a limit drop
            // out; remainders 3 and -2 give -2.
            fulfillment?.configurationDetail?.massQuantityLimit?.minus(fulfillment.totalQuantity)
        }
        .minOrNull()

    fun loadCart() {
        loading = true
        subscription?.let { dl.b_2.j(it) }
        val cartItems = CartAction.findCartItemsIps()
            .observeOnMainThread()
        val observer = gl.f_2<List<ProductDetail>>(
            { items ->
                products = items.toMutableList()
                loading = false
            },
            {
                // The error callback keeps the previous products and only ends the loading state.
                loading = false
            },
            el.a_2.c,
        )
        cartItems.b(observer)
        subscription = observer
    }
}
