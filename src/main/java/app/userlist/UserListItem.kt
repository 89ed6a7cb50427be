/*
 * Wraps a PublicUser as either a followee row or a plain user row, and user unwraps either kind.
 */
package app.userlist

import com.solbevia.fespli.model.PublicUser

sealed class UserListItem {
    val user: PublicUser
        get() = when (this) {
            is Followee -> this.value
            is User -> this.value
        }

    data class User(val value: PublicUser) : UserListItem()
    data class Followee(val value: PublicUser) : UserListItem()
}
