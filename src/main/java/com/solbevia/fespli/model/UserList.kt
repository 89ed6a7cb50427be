/*
 * Holds two paged user lists and decides which page to fetch next. Callers read nextPage, load
 * that page, then pass its items and paging to appendUsers. All followee pages come before any
 * user page.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.Paging

data class UserList(
    val followees: ArrayList<PublicUser>,
    val users: ArrayList<PublicUser>,
    var followeesPaging: Paging? = null,
    var usersPaging: Paging? = null
) {
    val currentPaging: Paging?
        get() {
            // Users load only after followees, so a users paging, once present, is the latest one.
            return usersPaging ?: followeesPaging
        }

    val nextPage: Pair<UserType, Int>?
        get() {
            // Null paging means nothing of that kind has loaded yet, so page 1 is next. E.g.
            // followees on page 3 of 3 gives USERS to 1. The result is null once both lists are on
            // their last page.
            return if (followeesPaging == null) {
                UserType.FOLLOWEES to 1
            } else {
                followeesPaging!!.nextPage?.let { UserType.FOLLOWEES to it } ?:
                if (usersPaging == null) {
                    UserType.USERS to 1
                } else {
                    usersPaging!!.nextPage?.let { UserType.USERS to it }
                }
            }
        }

    fun appendUsers(items: ArrayList<PublicUser>, paging: Paging?, userType: UserType) {
        when (userType) {
            UserType.FOLLOWEES -> {
                followees.addAll(items)
                followeesPaging = paging
            }

            UserType.USERS -> {
                // Skip users that are already listed among the followees
                users.addAll(items.filter { user -> !followees.any { it.id == user.id } })
                usersPaging = paging
            }
        }
    }

    /**
     * Replaces every entry with a matching id in both lists, keeping its position.
     */
    fun updateUser(user: PublicUser) {
        followees.forEachIndexed { index, publicUser ->
            if (publicUser.id == user.id) {
                followees[index] = user
            }
        }
        users.forEachIndexed { index, publicUser ->
            if (publicUser.id == user.id) {
                users[index] = user
            }
        }
    }

    companion object {
        val empty: UserList
            get() = UserList(arrayListOf(), arrayListOf(), null, null)
    }
}

/** The page after the current one; null on the last page. */
private val Paging.nextPage: Int?
    get() = (currentPage + 1).takeIf { it <= totalPages }
