/*
 * Lists the entries that a UserAccountViewItem.Menu row can carry.
 */
package com.solbevia.fespli.user_account

enum class UserAccountMenu {
    LEAVE, MERCH_ORDERS, TICKET_ORDERS, RESERVATION_ORDERS
}
