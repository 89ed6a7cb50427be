/*
 * The closed set of rows the identifier list shows. Only Identifier carries text.
 */
package app.useridentifier

sealed class UserIdentifierItem {
    object SectionItem: UserIdentifierItem()

    object EditButtonItem: UserIdentifierItem()

    data class Identifier(val value: String) : UserIdentifierItem()
}
