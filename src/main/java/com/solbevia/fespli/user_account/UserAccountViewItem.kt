/*
 * Models each row type of the account list as a sealed hierarchy, so a when over rows can cover
 * every case. Space carries no data and is a single shared object.
 */
package com.solbevia.fespli.user_account

import com.solbevia.fespli.model.User
import com.solbevia.fespli.model.UserAccountProperty

sealed class UserAccountViewItem {
    data class AccountAction(val canRegistration: Boolean): UserAccountViewItem()
    data class Customer(val userAddress: String?): UserAccountViewItem()
    data class Account(val user: User): UserAccountViewItem()
    data class Switch(val property: UserAccountProperty, val checked: Boolean): UserAccountViewItem()
    data class Menu(val menu: UserAccountMenu): UserAccountViewItem()
    object Space: UserAccountViewItem()
}
