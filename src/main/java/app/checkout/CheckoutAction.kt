/*
 * Sealed set of checkout entries: customer address, total and line prices, payment method, account
 * state, an empty marker and cart items, so a `when` over them needs no else branch.
 */
package app.checkout

import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.User

sealed class CheckoutAction {
    data class Customer(val userAddress: String?) :
        CheckoutAction()

    /**
     * Prices are whole Int values.
     */
    data class TotalPrice(
        val price: Int,
    ) : CheckoutAction()

    data class Price(
        val title: String?,
        val value: Int,
    ) : CheckoutAction()

    data class Payment(val method: String?) :
        CheckoutAction()

    data class AccountAction(val canRegistration: Boolean) :
        CheckoutAction()

    /**
     * Carries no data; match it with `is` or identity.
     */
    object EmptyAction : CheckoutAction()
    data class Account(
        val user: User,
    ) : CheckoutAction()

    data class Item(val cartItem: ShopCartItem) : CheckoutAction()
}
