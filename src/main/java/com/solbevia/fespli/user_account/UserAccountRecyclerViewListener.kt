/*
 * Callbacks the account list raises for its sign-in and registration buttons, customer and account
 * rows, switch toggles and menu rows.
 */
package com.solbevia.fespli.user_account

interface UserAccountRecyclerViewListener {
    fun onSignInButtonClick()
    fun onRegistrationButtonClick()
    fun onCustomerClick()
    fun onAccountClick()
    fun onSwitchClick(item: UserAccountViewItem.Switch, checked: Boolean)
    fun onMenuClick(item: UserAccountViewItem.Menu)
}
