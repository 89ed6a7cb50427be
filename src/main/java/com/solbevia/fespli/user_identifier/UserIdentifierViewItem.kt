/*
 * These are the three row kinds the identifier list is built from; only Identifier carries text.
 */
package com.solbevia.fespli.user_identifier

sealed class UserIdentifierViewItem {
    object Section: UserIdentifierViewItem()
    data class Identifier(val value: String): UserIdentifierViewItem()
    object EditButton: UserIdentifierViewItem()
}
