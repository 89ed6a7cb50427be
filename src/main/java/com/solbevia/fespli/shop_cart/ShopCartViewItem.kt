package com.solbevia.fespli.shop_cart

import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.User

/*** Shop Cart Host View Items *********************************************************************/

/** View Item base class for display */
sealed class ShopCartViewItem {

    /** for review item */
    data class Item(val cartItem: ShopCartItem): ShopCartViewItem()

    /** for review price list */
    data class Price(val title: String?, val value: Int): ShopCartViewItem()

    /** for review total price */
    data class TotalPrice(val price: Int): ShopCartViewItem()

    /** for input address */
    data class Customer(val userAddress: String?): ShopCartViewItem()

    /** for select payment method */
    data class Payment(val method: String?): ShopCartViewItem()

    /** for account information */
    data class Account(val user: User): ShopCartViewItem()

    /** for sign-in or registration buttons */
    data class AccountAction(val canRegistration: Boolean): ShopCartViewItem()

    /** for space */
    object Space: ShopCartViewItem()
}
