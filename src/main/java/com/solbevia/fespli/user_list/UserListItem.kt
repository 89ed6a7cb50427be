/*
 * Wraps a PublicUser as either a User or a Followee list row; userProfile returns the wrapped user
 * for either kind.
 */
package com.solbevia.fespli.user_list

import com.solbevia.fespli.model.PublicUser

sealed class UserListItem {
    data class User(val value: PublicUser) : UserListItem()
    data class Followee(val value: PublicUser) : UserListItem()

    val userProfile: PublicUser
        get(): PublicUser = when (this) {
            is User -> value
            is Followee -> value
        }
}
